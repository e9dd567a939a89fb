/*
 * Holds the measures and options of one waterfall as plain fields behind getters and setters.
 * Nothing is checked or derived: any int, zero or negative included, is stored as given. A new
 * instance starts with every length and count at 0 and cutting off.
 */
package garrelia;

/**
 * One waterfall of a TIE2 job. Lengths are in tenths of mm.
 */
public class Cascata {
	/**
	 * Lengths such as this one are whole tenths of a millimetre, so 125 stands for 12.5 mm.
	 */
	private int testata;
	private int altri;
	private int spazioVuoto;
	private int spazioVuotoFine;
	private int risvoltoTestata;
	private int risvoltoAltri;
	private int numColori;
	private int numCascate;
	private boolean taglioAbilitato;

	public int getTestata() {
		return testata;
	}

	public void setTestata(int testata) {
		this.testata = testata;
	}

	public int getAltri() {
		return altri;
	}

	public void setAltri(int altri) {
		this.altri = altri;
	}

	public int getSpazioVuoto() {
		return spazioVuoto;
	}

	public void setSpazioVuoto(int spazioVuoto) {
		this.spazioVuoto = spazioVuoto;
	}

	public int getSpazioVuotoFine() {
		return spazioVuotoFine;
	}

	public void setSpazioVuotoFine(int spazioVuotoFine) {
		this.spazioVuotoFine = spazioVuotoFine;
	}

	public int getRisvoltoTestata() {
		return risvoltoTestata;
	}

	public void setRisvoltoTestata(int risvoltoTestata) {
		this.risvoltoTestata = risvoltoTestata;
	}

	public int getRisvoltoAltri() {
		return risvoltoAltri;
	}

	public void setRisvoltoAltri(int risvoltoAltri) {
		this.risvoltoAltri = risvoltoAltri;
	}

	public int getNumColori() {
		return numColori;
	}

	public void setNumColori(int numColori) {
		this.numColori = numColori;
	}

	public int getNumCascate() {
		return numCascate;
	}

	public void setNumCascate(int numCascate) {
		this.numCascate = numCascate;
	}

	public boolean isTaglioAbilitato() {
		return taglioAbilitato;
	}

	public void setTaglioAbilitato(boolean taglioAbilitato) {
		this.taglioAbilitato = taglioAbilitato;
	}

	/**
	 * Lists testata, altri, spazioVuoto, the two counts and the cut flag; spazioVuotoFine and the
	 * two risvolto values are not printed.
	 */
	@Override
	public String toString() {
		return "Cascata: testata=" + testata + " altri=" + altri + " spazioVuoto=" + spazioVuoto + " colori=" + numColori
				+ " cascate=" + numCascate + " taglio=" + taglioAbilitato;
	}
}
