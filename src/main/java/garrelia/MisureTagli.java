package garrelia;

/**
 * The cuts of one direction of the sample board: slot i holds a cut of qta[i] mm repeated rip[i]
 * times.
 */
public class MisureTagli {
	private int[] qta = new int[0];
	private int[] rip = new int[0];

	public int[] getQta() {
		return qta;
	}

	public void setQta(int[] qta) {
		this.qta = qta;
	}

	public int getQta(int i) {
		return qta[i];
	}

	public int[] getRip() {
		return rip;
	}

	public void setRip(int[] rip) {
		this.rip = rip;
	}

	public int getRip(int i) {
		return rip[i];
	}

	/** The number of cut slots. */
	public int getNumeroTagli() {
		return qta.length;
	}
}
