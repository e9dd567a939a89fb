package garrelia;

import garrelia.PrinterDrivers.PrinterDriver;

/**
 * The configuration kept in NSTLE.cfg by ConfigStore.
 */
public class Config {
	/** The version of the program that saved it; a new one carries the running version. */
	private String version = new ProgramInfo().getVersion();
	/** The activation code; printing needs one beginning with 0001. */
	private String codAtt;
	private String spazioLiberoAnt = "0";
	private String spazioLiberoPost = "0";
	private int stampaTacca;
	private LabelDimension dimensioneEtichetta = new LabelDimension(40, 20);
	private PrinterDriver printer = new PrinterDriver();
	/** The address of the update list, asked the first time the updates are checked. */
	private String updateURL = "";

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCodAtt() {
		return codAtt;
	}

	public void setCodAtt(String codAtt) {
		this.codAtt = codAtt;
	}

	public String getSpazioLiberoAnt() {
		return spazioLiberoAnt;
	}

	public void setSpazioLiberoAnt(String spazioLiberoAnt) {
		this.spazioLiberoAnt = spazioLiberoAnt;
	}

	public String getSpazioLiberoPost() {
		return spazioLiberoPost;
	}

	public void setSpazioLiberoPost(String spazioLiberoPost) {
		this.spazioLiberoPost = spazioLiberoPost;
	}

	public int getStampaTacca() {
		return stampaTacca;
	}

	public void setStampaTacca(int stampaTacca) {
		this.stampaTacca = stampaTacca;
	}

	public LabelDimension getDimensioneEtichetta() {
		return dimensioneEtichetta;
	}

	public void setDimensioneEtichetta(LabelDimension dimensioneEtichetta) {
		this.dimensioneEtichetta = dimensioneEtichetta;
	}

	public PrinterDriver getPrinter() {
		return printer;
	}

	public void setPrinter(PrinterDriver printer) {
		this.printer = printer;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}
}
