package garrelia;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JOptionPane;

/**
 * Reads and writes the program's files as XML, through XMLEncoder and XMLDecoder: the job, the
 * label, and the jobs exported to the TIE2 and Eticar machines.
 */
public final class LabelFileManager {

	private LabelFileManager() {
	}

	/** Writes the object; true when it was written without errors. */
	private static boolean write(Object o, OutputStream out) {
		final boolean[] ok = { true };
		XMLEncoder e = new XMLEncoder(new BufferedOutputStream(out));
		e.setExceptionListener(ex -> {
			ex.printStackTrace();
			ok[0] = false;
		});
		e.writeObject(o);
		e.close();
		return ok[0];
	}

	private static Object read(InputStream in) {
		XMLDecoder d = new XMLDecoder(new BufferedInputStream(in), null, ex -> {
			throw new IllegalStateException(ex);
		});
		try {
			return d.readObject();
		} finally {
			d.close();
		}
	}

	private static boolean writeFile(Object o, String fileName) {
		try {
			return write(o, new FileOutputStream(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Reads a file holding an object of that type. */
	private static <T> T readFile(String fileName, Class<T> type) throws IOException {
		Object o;
		try {
			o = read(new FileInputStream(fileName));
		} catch (RuntimeException e) {
			throw new IOException("Not a readable file: " + fileName, e);
		}
		if (!type.isInstance(o))
			throw new IOException("Not a " + type.getSimpleName() + ": " + fileName);
		return type.cast(o);
	}

	/** A deep copy of a bean, made by writing it to XML and reading it back. */
	public static Object copy(Object o) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(o, out);
		return read(new ByteArrayInputStream(out.toByteArray()));
	}

	public static boolean saveJob(Lavoro job, String fileName) {
		return writeFile(job, fileName);
	}

	public static Lavoro readJob(String fileName) throws IOException {
		return readFile(fileName, Lavoro.class);
	}

	public static boolean saveLabel(Label label, String fileName) {
		return writeFile(label, fileName);
	}

	public static Label readLabel(String fileName) throws IOException {
		return readFile(fileName, Label.class);
	}

	/** Writes the job's TIE2 part; shows dispXmlExportError when it cannot. */
	public static boolean exportJobToTie(Lavoro job, String fileName) {
		if (writeFile(job.getLavoroTie2(), fileName))
			return true;
		JOptionPane.showMessageDialog(null, Utils.getText("dispXmlExportError") + fileName, Utils.getText("error"),
				JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/** Writes the job's Eticar part; true when it was written. */
	public static boolean exportJobToEticar(Lavoro job, String fileName) {
		return writeFile(job.getLavoroEticar(), fileName);
	}
}
