package garrelia;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;

/** This class updates the configuration when installing
 * a new version of the application
 */
public final class ConfigUpdater
{
	private MainFrame mainFrame;

	/** Checks the version of the configuration last saved
	 * and updates it if necessary
	 *
	 * @param configVersion the version of the saved configuration
	 * @param mainFrame the main window
	 */
	public ConfigUpdater(String configVersion, MainFrame mainFrame){
		// The two checks are independent, so a configuration older than 1.2.0_07 gets both the
		// migration and the 1.8 notice.
		this.mainFrame = mainFrame;
		//check if an update is needed
		//uses the compareVersions method
		//0 if the version are equal
		//positive if the first is great than the other
		//negative if the other is greater than the first
		if(compareVersions(configVersion, "1.2.0_07")<0){
			//##########################################################
			//		UPDATE LABEL EDITOR
			//##########################################################
			if(mainFrame.programInfo.getEdition().equals("Base")) migrateLabelEditorConfig();					//Update Label Editor Config
		}
		// The versions are compared part by part as numbers, so "1.10.0" comes after "1.8.0".
		if(compareVersions(configVersion, "1.8.0")<0){
			//		notify the user about the 1.8 update
			JOptionPane.showMessageDialog(this.mainFrame, Utils.getText("Update_1.8_SW"), Utils.getText("warning"), JOptionPane.WARNING_MESSAGE);
		}

	}

	/** Compares two versions such as 1.2.0_07 part by part, as numbers; a missing part counts as 0. */
	private static int compareVersions(String a, String b){
		String[] x = a.split("[._]"), y = b.split("[._]");
		for(int i = 0; i < Math.max(x.length, y.length); i++){
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if(d != 0) return d;
		}
		return 0;
	}

	/**
	 * Copies NSTLabelEditor.cfg from the working directory into NSTLabelEditorNew.cfg with the
	 * printer driver package renamed. It then loads the result into mainFrame.config and renames
	 * the old file.
	 */
	private void migrateLabelEditorConfig(){
		try(BufferedReader br= new BufferedReader(new InputStreamReader(new FileInputStream("NSTLabelEditor.cfg"))); //the old config file
			BufferedWriter bw= new BufferedWriter(new OutputStreamWriter(new FileOutputStream("NSTLabelEditorNew.cfg")))){//the new config file
			String str;


			// Reading stops at end of file or at the first empty line.
			do{
				//read a line
				str=br.readLine();
				if(str!=null){
					//replace the old package of the printer drivers
					if(str.indexOf("garrelia.PrinterDriver")>0){
						str=str.replaceAll("garrelia.PrinterDriver", "garrelia.PrinterDrivers.PrinterDriver");
						System.out.println("****");
					}
					System.out.print(str+"\n");
					bw.write(str);
					bw.newLine();
				}

			}while(str!=null && str.length()!=0);
		}catch(Exception ex){
			System.out.println("impossibile aggiornare il file di configurazione:"+ex);
			// On a read or write failure the old file is not renamed, so the migration runs again
			// on the next start.
			return;
		}

		try(XMLDecoder d =new XMLDecoder(new BufferedInputStream(new FileInputStream("NSTLabelEditorNew.cfg")))){
			this.mainFrame.config=(Config)d.readObject();
		}catch(Exception ex){
			System.out.println("impossibile");
			// The old file is not renamed either, so the migration runs again on the next start.
			return;
		}
		File oldFile=new File("NSTLabelEditor.cfg");	//the old config file was named NSTLabelEditor.cfg
		oldFile.renameTo(new File("NSTLabelEditorOLD.cfg"));	//rename it to avoid erasing by the application
	}

}
