package garrelia;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.JTextArea;

/** <p>Questa classe gestisce la scaricamento di file dalla rete.</p> */

public final class FileDownloader {
	
	/** Questo metodo seleziona fra le righe del repository remoto i file più aggiornati per il
	riscaricamento.
	@param remoteLines Vettore delle linee del repository remoto.
	@param localDate data locale con cui confrontare la data di ogni riga remota. */
	public static String[] selectNewer(String[] remoteLines, String localDate) {

		String[] field;
		Vector newer = new Vector();
				
		for (int i = 0; i < remoteLines.length; ++i) {

			//esclude le righe di commento e quelle vuote
			if (remoteLines[i].indexOf('#') != 0 && !remoteLines[i].isEmpty()) {
				field = remoteLines[i].split("\t");

				/*
				 * Se il file remoto è più recente, allora va scaricato di nuovo.
				 */
				if (field[0].compareTo(localDate) > 0) {
					newer.add(remoteLines[i]);
					System.out.println("File " + field[1] + " da aggiornare");
				} else {
					System.out.println(field[1] + " non viene aggiornato");
				}
			}
		}

		String[] remoteLinesNewer = (String[]) newer.toArray( new String[0]);
		return remoteLinesNewer;
	}

	/** Questo metodo permettte di scrivere sull'area di log se non nulla.
	@param infoArea area di log su cui scrivere.
	@param message messaggio da scrivere.*/
	private static void appendLog(JTextArea infoArea, String message) {
		if (infoArea != null) {
			infoArea.append(message);
			infoArea.revalidate();
			infoArea.repaint();
		}
	}

	/** Questo metodo permette di scaricare dall'URL nei file desiderati.
	@param table elenco dei file da aggiornare. */
	public final boolean downloadFiles(String[] table, String upgradeDir, JTextArea infoArea) {

		String url;
		String data[];
		boolean result = true;

		// Scarica i file dalle pagine web.
		for (int index = 0; index < table.length; ++index) {
			url = "";
			try {
				data = table[index].split("\t");
				url = data[2];
				System.out.println("legge:"+url);

				appendLog(infoArea, "\nDownloading: " + url + "\n");

				File target = resolveTarget(upgradeDir, data[1]);

				URL fileURL = new URL(data[2]);
				URLConnection uc = fileURL.openConnection();
				try (BufferedInputStream in = new BufferedInputStream(uc
						.getInputStream());
					FileOutputStream out = new FileOutputStream(target)) {
					int count;
					byte[] buffer = new byte[2048];
					while ((count = in.read(buffer, 0, 2048)) != -1) {
						out.write(buffer, 0, count);
					}
				}
				
				appendLog(infoArea, url + ": successfully downloaded.\n");
			} catch (Exception e) {
				e.printStackTrace();
				appendLog(infoArea, "Error!!! Problem downloading: " + url
						+ " !!!\n");
				result = false;
			}

		}
		return result;
	}

	/** Questo metodo costruisce il file di destinazione all'interno della cartella di aggiornamento.
	@param upgradeDir cartella di aggiornamento.
	@param name nome del file.*/
	private static File resolveTarget(String upgradeDir, String name) throws IOException {
		File base = new File(upgradeDir + File.separator).getCanonicalFile();
		File target = new File(upgradeDir + File.separator + name).getCanonicalFile();
		if (target.equals(base) || !target.toPath().startsWith(base.toPath())) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

	/** Questo permette di leggere un file di testo da un URL e creare un vettore.
	@param fileName nome file a partire dall'url.*/
	public static String[] fetchLines(String fileName) {
		StringBuffer table = new StringBuffer();

		try {			
			URL updateURL = new URL(fileName);
			URLConnection uc = updateURL.openConnection();

			try (BufferedReader in = new BufferedReader(new InputStreamReader(uc
					.getInputStream()))) {
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					table.append(inputLine).append("\n");
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return table.toString().split("\n");
	}

}
