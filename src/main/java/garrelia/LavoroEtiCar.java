/*
 * Holds the Eticar machine job as bean properties, each with its own getter and setter, plus a
 * command program held as a list. The program is rebuilt by calling cancellaProgramma and then
 * addComando for each command in order. The two label positions start at -1, and the field list
 * starts as null.
 */
package garrelia;

import java.util.ArrayList;

/**
 * The job for the Eticar labelling machine: label positions and method, the spread measures and
 * the program of commands exported with it. Lengths are in tenths of mm.
 */
public class LavoroEtiCar {
	/**
	 * Both label positions start at -1 and keep that value until setPosEtiA or setPosEtiB stores
	 * another one.
	 */
	private int posEtiA = -1;
	private int posEtiB = -1;
	/** 0 simple, 1 alternate, 2 side by side. */
	private int tipoEtichettatura;
	private int lunghezzaStesa;
	private int labelDirection;
	/**
	 * Null until setListaCampiVariabili is called, because nothing in this class creates a list.
	 */
	private ListaCampiVariabili listaCampiVariabili;
	/**
	 * Starts as an empty list, so addComando works on a new job without setProgramma being called
	 * first.
	 */
	private ArrayList<MetaComando> programma = new ArrayList<MetaComando>();
	private int eticarNumTes;
	private int eticarNumBlocchi;
	private int eticarDistBloc;
	private int eticarRifFront;
	private int eticarRifLat;

	/**
	 * Empties the same list object in place, so a list taken earlier from getProgramma is emptied
	 * as well.
	 */
	public void cancellaProgramma() {
		programma.clear();
	}

	public void addComando(MetaComando comando) {
		programma.add(comando);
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

	public int getLunghezzaStesa() {
		return lunghezzaStesa;
	}

	public void setLunghezzaStesa(int lunghezzaStesa) {
		this.lunghezzaStesa = lunghezzaStesa;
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

	/**
	 * Returns the held list itself, so any change the caller makes changes the job's program.
	 */
	public ArrayList<MetaComando> getProgramma() {
		return programma;
	}

	/**
	 * Replaces the list object, and later calls to addComando and cancellaProgramma act on the new
	 * list.
	 */
	public void setProgramma(ArrayList<MetaComando> programma) {
		this.programma = programma;
	}

	public int getEticarNumTes() {
		return eticarNumTes;
	}

	public void setEticarNumTes(int eticarNumTes) {
		this.eticarNumTes = eticarNumTes;
	}

	public int getEticarNumBlocchi() {
		return eticarNumBlocchi;
	}

	public void setEticarNumBlocchi(int eticarNumBlocchi) {
		this.eticarNumBlocchi = eticarNumBlocchi;
	}

	public int getEticarDistBloc() {
		return eticarDistBloc;
	}

	public void setEticarDistBloc(int eticarDistBloc) {
		this.eticarDistBloc = eticarDistBloc;
	}

	public int getEticarRifFront() {
		return eticarRifFront;
	}

	public void setEticarRifFront(int eticarRifFront) {
		this.eticarRifFront = eticarRifFront;
	}

	public int getEticarRifLat() {
		return eticarRifLat;
	}

	public void setEticarRifLat(int eticarRifLat) {
		this.eticarRifLat = eticarRifLat;
	}
}
