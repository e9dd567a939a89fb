/*
 * Holds one machine command as a text code and four integer parameters, set at construction or
 * through setters. toString joins them with single spaces: code G with 1, 2, 3, 4 gives G 1 2 3 4,
 * and a null code prints as null.
 */
package garrelia;

/**
 * One command of a machine program: its code and four numbers.
 */
public class MetaComando {
	private String codice;
	private int p1;
	private int p2;
	private int p3;
	private int p4;

	/**
	 * Leaves the code null and all four numbers at zero.
	 */
	public MetaComando() {
	}

	public MetaComando(String codice, int p1, int p2, int p3, int p4) {
		this.codice = codice;
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		this.p4 = p4;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public int getP1() {
		return p1;
	}

	public void setP1(int p1) {
		this.p1 = p1;
	}

	public int getP2() {
		return p2;
	}

	public void setP2(int p2) {
		this.p2 = p2;
	}

	public int getP3() {
		return p3;
	}

	public void setP3(int p3) {
		this.p3 = p3;
	}

	public int getP4() {
		return p4;
	}

	public void setP4(int p4) {
		this.p4 = p4;
	}

	@Override
	public String toString() {
		return codice + " " + p1 + " " + p2 + " " + p3 + " " + p4;
	}
}
