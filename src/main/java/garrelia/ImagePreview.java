package garrelia;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/** <p>Questa classe fornisce un componente per permettere la visualizzazione di un'anteprima del
file immagine selezionato in un dialog di apertura file. Il componente viene aagiunto al
{@link javax.swing.JFileChooser JFileChooser} che deve supportare le immagini. Il componente è un
{@link javax.swing.JComponent JComponent}.</p> */

public final class ImagePreview extends JComponent implements PropertyChangeListener{
	
	/** Icona di anteprima.*/
	private ImageIcon thumbnail = null;
	
	/** File il cui nome è stato scelto (attraverso la casella di testo del dialog).*/
	private File selectedFile = null;
	
	/** Questo costruttore crea un nuovo pannello di anteprima, il quale è un
	{@link javax.swing.JComponent JComponent}.
	@param fc dialog file chooser cui aggiungere il pannello.*/
	public ImagePreview(JFileChooser fc) {
		setPreferredSize(new Dimension(100, 50));
		fc.addPropertyChangeListener(this);
	}
	
	/** Questa funzione carica un'anteprima del file selezionato.*/
	private void loadThumbnail() {
		
		thumbnail = Utils.createImageIcon("images/NoPreview.png");
		if (selectedFile==null) return;
		try {
			java.awt.image.BufferedImage image = ImageIO.read(selectedFile);
			// un file che nessun lettore decodifica resta senza anteprima
			if (image == null) return;
			ImageIcon icon = new ImageIcon(image);
			if (icon.getIconWidth() > 90) {
				thumbnail = new ImageIcon(icon.getImage().getScaledInstance(90, -1,
						java.awt.Image.SCALE_DEFAULT));
			} else { //no need to miniaturize
				thumbnail = icon;
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			System.out.println("NO thumb");
		}
	}

	/** Questo metodo viene invocato ad ogni modifica di file.*/
	@Override
	public final void propertyChange(PropertyChangeEvent e) {
		boolean modified = false;
		String prop = e.getPropertyName();
		
		if("directoryChanged".equals(prop)) {
			selectedFile = null;
			modified = true;
		} else if("SelectedFileChangedProperty".equals(prop)) {
			//file selezionato
			selectedFile = (File) e.getNewValue();
			modified = true;
		}

		//aggiornamento dell'anteprima
		if (modified) {
			thumbnail = null;
			if (isShowing()) {
				loadThumbnail();
				repaint();
			}
		}

	}

	/** Questo metodo disegna il pannello di anteprima, nel quale centra il disegno dell'immagine.
	@param g grafica dove avviene il disegno.*/
	@Override
	protected final void paintComponent(Graphics g) {
		if (thumbnail == null) {
			loadThumbnail();
		}
		if (thumbnail!=null) {
			int x = getWidth()/2 - thumbnail.getIconWidth()/2;
			int y = getHeight()/2 - thumbnail.getIconHeight()/2;

			if (y < 0) {
				y = 0;
			}

			if (x < 5) {
				x = 5;
			}
			thumbnail.paintIcon(this, g, x, y);
		}
	}

}
