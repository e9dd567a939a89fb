package garrelia;

import java.util.ArrayList;

/**
 * The waterfall job for the TIE2 machine: its cascades, the label positions and labelling method,
 * the press settings and the program of commands exported with it. Lengths are in tenths of mm.
 */
public class LavoroTie2 {
	private ArrayList<Cascata> cascate = new ArrayList<Cascata>();
	private int corrente;
	/** 0 simple, 1 simple folded, 2 complete, 3 complete folded. */
	private int tipo;
	private int posEtiA = -1;
	private int posEtiB = -1;
	/** 0 simple, 1 alternate, 2 side by side. */
	private int tipoEtichettatura;
	private int pressione;
	private int temperartura;
	private ArrayList<MetaComando> programma = new ArrayList<MetaComando>();
	private int numEtiDaRip;
	private int labelDirection;
	private ListaCampiVariabili listaCampiVariabili;

	/** The cascade being edited, or null when there is none. */
	public Cascata getCascataCorrente() {
		if (corrente < 0 || corrente >= cascate.size())
			return null;
		return cascate.get(corrente);
	}

	/** Moves to the next cascade when there is one, and returns the current one. */
	public Cascata getNext() {
		if (corrente < cascate.size() - 1)
			corrente++;
		return getCascataCorrente();
	}

	/** The fabrics of the whole job: colours times waterfalls, summed over the cascades. */
	public int totaleTessuti() {
		int total = 0;
		for (Cascata c : cascate)
			total += c.getNumColori() * c.getNumCascate();
		return total;
	}

	public void resetProgramma() {
		programma.clear();
	}

	public void addComando(MetaComando comando) {
		programma.add(comando);
	}

	public ArrayList<Cascata> getCascate() {
		return cascate;
	}

	public void setCascate(ArrayList<Cascata> cascate) {
		this.cascate = cascate;
	}

	public int getCorrente() {
		return corrente;
	}

	public void setCorrente(int corrente) {
		this.corrente = corrente;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public int getPosEtiA() {
		return posEtiA;
	}

	public void setPosEtiA(int posEtiA) {
		this.posEtiA = posEtiA;
	}

	public int getPosEtiB() {
		return posEtiB;
	}

	public void setPosEtiB(int posEtiB) {
		this.posEtiB = posEtiB;
	}

	public int getTipoEtichettatura() {
		return tipoEtichettatura;
	}

	public void setTipoEtichettatura(int tipoEtichettatura) {
		this.tipoEtichettatura = tipoEtichettatura;
	}

	public int getPressione() {
		return pressione;
	}

	public void setPressione(int pressione) {
		this.pressione = pressione;
	}

	public int getTemperartura() {
		return temperartura;
	}

	public void setTemperartura(int temperartura) {
		this.temperartura = temperartura;
	}

	public ArrayList<MetaComando> getProgramma() {
		return programma;
	}

	public void setProgramma(ArrayList<MetaComando> programma) {
		this.programma = programma;
	}

	public int getNumEtiDaRip() {
		return numEtiDaRip;
	}

	public void setNumEtiDaRip(int numEtiDaRip) {
		this.numEtiDaRip = numEtiDaRip;
	}

	public int getLabelDirection() {
		return labelDirection;
	}

	public void setLabelDirection(int labelDirection) {
		this.labelDirection = labelDirection;
	}

	public ListaCampiVariabili getListaCampiVariabili() {
		return listaCampiVariabili;
	}

	public void setListaCampiVariabili(ListaCampiVariabili listaCampiVariabili) {
		this.listaCampiVariabili = listaCampiVariabili;
	}
}
