package garrelia;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** <p>Questa classe permette di creare un filtro sui file che mostra solo i file
immagini nel dialog di selezione file. La superclasse è {@link javax.swing.filechooser.FileFilter FileFilter}.</p> */

public final class ImageFileFilter extends FileFilter {
	
	/** Stabilisce se il file ha un'estensione riconosciuta come immagine.*/
	@Override
	public final boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}

		String extension = Utils.getExtension(f);
		if (extension != null) {
			if (extension.equals("tiff") ||
					extension.equals("tif") ||
					extension.equals("gif") ||
					extension.equals("jpeg") ||
					extension.equals("jpg") ||
					extension.equals("bmp") ||
					extension.equals("png")) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}
	
	/** Questo metodo restituisce la descrizione del filtro.*/
	@Override
	public final String getDescription() {
		return "Immagini";
	}
}
