package garrelia;

/**
 * The cut sizes of the sample board, in mm: the forward cuts along the spread ("andata") and the
 * return cuts across the fabric ("ritorno"), numeroTagli slots in each.
 */
public class DimensioniCampionario {
	private MisureTagli andata = new MisureTagli();
	private MisureTagli ritorno = new MisureTagli();
	private int numeroTagli;
	private int larghezzaTessuto;
	private int lunghezzaStesa;
	private int rifiloInterno;
	/** Index of the printTapeLast entries: 0 no, 1 yes not printed, 2 yes printed. */
	private int stampaUltima;
	private int numeroTessutiStesa;
	private float altezzaStesa;
	/** The first layer to print. */
	public int offset;

	public MisureTagli getAndata() {
		return andata;
	}

	public void setAndata(MisureTagli andata) {
		this.andata = andata;
	}

	public MisureTagli getRitorno() {
		return ritorno;
	}

	public void setRitorno(MisureTagli ritorno) {
		this.ritorno = ritorno;
	}

	public int getNumeroTagli() {
		return numeroTagli;
	}

	public void setNumeroTagli(int numeroTagli) {
		this.numeroTagli = numeroTagli;
	}

	public int getLarghezzaTessuto() {
		return larghezzaTessuto;
	}

	public void setLarghezzaTessuto(int larghezzaTessuto) {
		this.larghezzaTessuto = larghezzaTessuto;
	}

	public int getLunghezzaStesa() {
		return lunghezzaStesa;
	}

	public void setLunghezzaStesa(int lunghezzaStesa) {
		this.lunghezzaStesa = lunghezzaStesa;
	}

	public int getRifiloInterno() {
		return rifiloInterno;
	}

	public void setRifiloInterno(int rifiloInterno) {
		this.rifiloInterno = rifiloInterno;
	}

	public int getStampaUltima() {
		return stampaUltima;
	}

	public void setStampaUltima(int stampaUltima) {
		this.stampaUltima = stampaUltima;
	}

	public int getNumeroTessutiStesa() {
		return numeroTessutiStesa;
	}

	public void setNumeroTessutiStesa(int numeroTessutiStesa) {
		this.numeroTessutiStesa = numeroTessutiStesa;
	}

	public float getAltezzaStesa() {
		return altezzaStesa;
	}

	public void setAltezzaStesa(float altezzaStesa) {
		this.altezzaStesa = altezzaStesa;
	}

	private MisureTagli direction(String w) {
		return "andata".equals(w) ? andata : ritorno;
	}

	/** The largest cut of "andata" or "ritorno". */
	public int getTaglioMax(String w) {
		MisureTagli m = direction(w);
		int max = 0;
		for (int i = 0; i < m.getNumeroTagli(); i++) {
			max = Math.max(max, m.getQta(i));
		}
		return max;
	}

	/** The cut of "andata" or "ritorno" with the most repeats; the first one on a tie. */
	public int getDimTaglioPiuRipetuto(String w) {
		MisureTagli m = direction(w);
		int best = -1;
		int size = 0;
		for (int i = 0; i < m.getNumeroTagli(); i++) {
			if (m.getRip(i) > best) {
				best = m.getRip(i);
				size = m.getQta(i);
			}
		}
		return size;
	}

	/** The length of one board along the spread: the sum of the forward cuts times their repeats. */
	public int totaleTrasversale() {
		int total = 0;
		for (int i = 0; i < andata.getNumeroTagli(); i++) {
			total += andata.getQta(i) * andata.getRip(i);
		}
		return total;
	}

	/** How many whole boards, each followed by d mm, the spread holds. */
	public int getNumeroQuadri(int d) {
		return lunghezzaStesa / (totaleTrasversale() + d);
	}

	@Override
	public String toString() {
		return "DimensioniCampionario: tessuto " + larghezzaTessuto + " x " + lunghezzaStesa + ", tagli " + numeroTagli;
	}
}
