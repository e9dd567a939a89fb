package garrelia;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter of a FileDialog that shows the files with one extension.
 */
public final class FileNameFilter implements FilenameFilter {
	private final String extension;

	/** The description is the callers' label for the files; a FileDialog has no place to show it. */
	public FileNameFilter(String extension, String description) {
		this.extension = extension.toLowerCase();
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.toLowerCase().endsWith("." + extension);
	}

	/** The path of the file, with the extension added when it is missing. */
	public String applyExtension(File f) {
		if (accept(f.getParentFile(), f.getName()))
			return f.getPath();
		return f.getPath() + "." + extension;
	}
}
