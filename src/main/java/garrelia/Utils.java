package garrelia;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Shared helpers: the program's texts, its images and a few file utilities.
 */
public final class Utils {

	/** The texts of the program: the only bundle there is, the English one. */
	private static final ResourceBundle texts = ResourceBundle.getBundle("garrelia.Testi.Testi", Locale.ENGLISH);

	private Utils() {
	}

	/** Returns the text stored under key. */
	public static String getText(String key) {
		return texts.getString(key);
	}

	/** Returns the object stored under key, such as the String[] of a combo box. */
	public static Object getObject(String key) {
		return texts.getObject(key);
	}

	/**
	 * Loads an icon from the classpath, next to the garrelia classes.
	 * @return the icon, or null when the resource is missing
	 */
	public static ImageIcon createImageIcon(String path) {
		URL url = Utils.class.getResource(path);
		if (url == null) {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
		return new ImageIcon(url);
	}

	/** Copies source over destination. */
	public static void copyFile(File source, File destination) throws IOException {
		Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Returns the lower-case extension of the file, or null when the name has none, by ExtensionFileFilter's rule. */
	public static String getExtension(File f) {
		return ExtensionFileFilter.getExtension(f);
	}

	/** Adds OK, which runs ok, and Cancel, which hides the dialog, to the buttons. */
	static JPanel okCancel(JDialog dialog, JPanel buttons, Runnable ok) {
		JButton okButton = new JButton(getText("OK"));
		okButton.addActionListener(e -> ok.run());
		buttons.add(okButton);
		JButton cancel = new JButton(getText("cancel"));
		cancel.addActionListener(e -> dialog.setVisible(false));
		buttons.add(cancel);
		return buttons;
	}
}
