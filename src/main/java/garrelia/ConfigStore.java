package garrelia;

import java.awt.HeadlessException;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.JOptionPane;

/** This class stores and retrieves the configuration.
* The data is stored in a hidden directory under user.home, named after the program.
* A backup copy of the configuration file is kept next to it.
*/
public final class ConfigStore
{
	Config config=new Config();
	private MainFrame mainFrame;
	ProgramInfo appInfo;
	String configDir;


	public ConfigStore(ProgramInfo appInfo){
		this.appInfo= appInfo;
		// For a user.home of /home/u and an application name of App, this gives /home/u/.App.
		configDir = System.getProperties().getProperty("user.home")+File.separator+"."+ appInfo.getAppName();
	}


	/**
	 * The application info comes from the window, and dialogs are parented to it. The other
	 * constructor leaves mainFrame null, so its dialogs have no owner window.
	 */
	public ConfigStore(MainFrame mainFrame){
		this.mainFrame=mainFrame;
		appInfo= mainFrame.programInfo;
		configDir = System.getProperties().getProperty("user.home")+File.separator+"."+ appInfo.getAppName();
	}


	/**
	 * This method creates the directory for config files.
	 * On windows based platforms the directory is also marked as hidden.
	 * @param newDir the directory to create
	 * @return true if the directory was created
	 */
	private  static boolean createHiddenDirectory(File newDir) {
		// mkdir creates only the last path element and fails if the parent is missing. The hidden
		// attribute is set only when this call made the directory.
		if (newDir.mkdir()) {
			// on Windows set the hidden attribute

			if (System.getProperty("os.name").toLowerCase().indexOf("windows") >= 0) {
				try {
					Runtime r = Runtime.getRuntime();
					String cmd = "attrib.exe +H \""+ newDir.getPath() + "\" /D /S";
					 // exec starts attrib without waiting for it. A failure is only printed, and
					 // the method still returns true.
					 r.exec(cmd);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		} else {
			return false;
		}
	}


	/** This method saves the configuration
	 *
	 * @param config the configuration to save
	 */
	public final void saveConfig(Config config){
		try{
			// The path is rebuilt on every save, so it follows the current application name.
			configDir = System.getProperties().getProperty("user.home")+File.separator+"."+ appInfo.getAppName();
			File d=new File(configDir);
			if(!d.exists()){
				if (!createHiddenDirectory(d)){
					JOptionPane.showMessageDialog(this.mainFrame,"Impossible to create the configuration deirectory",Utils.getText("warning"),JOptionPane.WARNING_MESSAGE);
					// Nothing is written if the directory cannot be created.
					return;
				}

			}
			String cfgFile = configDir+File.separator+"NSTLE.cfg";
			// This writes straight over the main file. The backup is refreshed only by loadConfig,
			// after a successful read.
			XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(cfgFile)));
			e.writeObject(config);
			e.close();
		}catch(java.io.FileNotFoundException ex){
			System.err.println("impossible to save Configuration file\n"+ex.toString());
			JOptionPane.showMessageDialog(this.mainFrame,"impossible to save Configuration file\n"+ex,Utils.getText("error"),JOptionPane.ERROR_MESSAGE);
		}
	}//saveConfig

	/** this method retrieves the configuration from the configuration directory,
	 * falling back to the backup copy, or to a new configuration on first start
	 *
	 */
	public final Config loadConfig(){
		try{
			File theFile=new File(configDir+File.separator+"NSTLE.cfg");//this is the main config File
			File backup=new File(configDir+File.separator+"~NSTLE.cfg");//this is the backup
			try(XMLDecoder d =new XMLDecoder(new BufferedInputStream(new FileInputStream(theFile)))){
				config=(Config)d.readObject();
				// The backup is copied only after the main file has decoded, so it holds the last
				// readable configuration.
				Utils.copyFile(theFile,backup);
				return config;
				}catch(Exception ex){
					ex.printStackTrace();
					//might be the main is broke, or is the first install,
					//let's try to use a backup.
					try(XMLDecoder d =new XMLDecoder(new BufferedInputStream(new FileInputStream(backup)))){
						config=(Config)d.readObject();
						// The backup is used but not copied back. The main file is replaced on the
						// next save.
						JOptionPane.showMessageDialog(this.mainFrame,"sto utilizzando la copia",Utils.getText("warning"),JOptionPane.WARNING_MESSAGE);
						return config;
					}catch( Exception exx){
						//no backup either: first start
						if(appInfo.isMac)
							JOptionPane.showMessageDialog(this.mainFrame, Utils.getText("firstInstallMAC"), Utils.getText("warning"), JOptionPane.WARNING_MESSAGE);
						else
							JOptionPane.showMessageDialog(this.mainFrame, Utils.getText("firstInstall"), Utils.getText("warning"), JOptionPane.WARNING_MESSAGE);
						//ask for full vs base functions
						int choice = JOptionPane.showConfirmDialog(this.mainFrame,"Enable Sample Making Advanced functionality","First Start",JOptionPane.YES_NO_OPTION);
						// On first start a new Config is returned. The access code is set only
						// when the user answers YES.
						Config cfg=new Config();
						if ( choice == JOptionPane.YES_OPTION ) {
							//enable
							cfg.setCodAtt("0001-000000");
							JOptionPane.showMessageDialog(this.mainFrame,"Sample making functions enabled.",Utils.getText("warning"),JOptionPane.INFORMATION_MESSAGE);
						}
						return cfg;
					}
				}
		}catch (java.awt.HeadlessException ex){
			// no dialog can be shown without a display
			System.err.println(Utils.getText("noCFGFile"));
		}
		// This is reached only after a HeadlessException.
		return null;
	}//loadConfig


	/**
	 * Same scheme as loadConfig, but it reads appName.cfg and ~appName.cfg from the working
	 * directory. A backup that is used is copied back over the main file. Only a missing main file
	 * leads to the backup. Any other failure shows noCFGFile and returns the config field as it
	 * was.
	 */
	public final Config loadFallbackConfig(){
		try{
			try(XMLDecoder d =new XMLDecoder(new BufferedInputStream(new FileInputStream(appInfo.getAppName()+".cfg")))){
				config=(Config)d.readObject();
				Utils.copyFile(new File(appInfo.getAppName()+".cfg"),new File("~"+ appInfo.getAppName()+".cfg"));
			}catch(java.io.FileNotFoundException ex){
				ex.printStackTrace();
				//might be the main is broke, or is the first install,
				//let's try to use a backup.
				try(XMLDecoder d =new XMLDecoder(new BufferedInputStream(new FileInputStream("~"+appInfo.getAppName()+".cfg")))){
					config=(Config)d.readObject();
					Utils.copyFile(new File("~"+appInfo.getAppName()+".cfg"),new File(appInfo.getAppName()+".cfg"));
					JOptionPane.showMessageDialog(this.mainFrame,"sto utilizzando la copia",Utils.getText("warning"),JOptionPane.WARNING_MESSAGE);
				}catch( Exception exx){//no backup either: first start
					if(appInfo.isMac)
						JOptionPane.showMessageDialog(this.mainFrame, Utils.getText("firstInstallMAC"), Utils.getText("warning"), JOptionPane.WARNING_MESSAGE);
					else
						JOptionPane.showMessageDialog(this.mainFrame, Utils.getText("firstInstall"), Utils.getText("warning"), JOptionPane.WARNING_MESSAGE);
					//ask for full vs base functions
					int choice = JOptionPane.showConfirmDialog(this.mainFrame,"Demo version:\nEnable Sample Making Advanced functionality","First Start",JOptionPane.YES_NO_OPTION);
					Config cfg=new Config();
					if ( choice == JOptionPane.YES_OPTION ) {				//enable
						// On first start this always sets a code: 0001 on YES, 0003 otherwise.
						cfg.setCodAtt("0001-000000");
					}else{													//disable
						cfg.setCodAtt("0003-000000");
					}
					return cfg;
				}
			}catch(Exception ex){
				//print a message telling to erase config files.
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this.mainFrame, Utils.getText("noCFGFile"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
			}

			return config;
		}catch(java.awt.HeadlessException ex){
			return null;
		}
	}//loadFallbackConfig

}
