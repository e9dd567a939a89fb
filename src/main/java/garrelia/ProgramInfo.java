package garrelia;

/**
 * Name, edition, version and release date of the running program.
 */
public final class ProgramInfo {
	/** True on Mac OS, where the first-start notice names the application menu. */
	public final boolean isMac = System.getProperty("os.name").toLowerCase().startsWith("mac");

	public String getAppName() {
		return "NSTLE";
	}

	public String getEdition() {
		return "Base";
	}

	public String getVersion() {
		return "1.8.3";
	}

	/** The release date as yyyy-MM-dd, which the update lists compare as text. */
	public String getReleaseDate() {
		return "2026-06-01";
	}
}
