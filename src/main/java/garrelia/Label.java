package garrelia;

import java.util.ArrayList;

/**
 * The label: its size in mm, its graphic objects and how it is printed.
 */
public class Label {
	private LabelDimension dimensioneEtichetta = new LabelDimension(40, 20);
	private ArrayList oggettiVettoriali = new ArrayList();
	/** Index of the printingSetDirs entries, 0..7. */
	private int direzioneDiStampa;
	/** Index of the printTapeApplDir entries, 0..1. */
	private int direzioneDiApplicazione;
	/** Index of the printTapeTagType entries, 0..4. */
	private int stampaTacca;
	private int modalitaDiStampa;
	private int velocitaStampa;
	private int vie = 1;
	private float distVie;
	private float distEti;
	private String spazioLiberoAnt = "0";
	private String spazioLiberoPost = "0";
	private int[] variantiSelezionate;

	/** Brings every group of the label to its mode and size. */
	public void update() {
		for (int i = 0; i < oggettiVettoriali.size(); i++) {
			if (oggettiVettoriali.get(i) instanceof GraphicObjectsGroup) {
				((GraphicObjectsGroup) oggettiVettoriali.get(i)).update();
			}
		}
	}

	public boolean hasVariantiSelezionate() {
		return variantiSelezionate != null && variantiSelezionate.length > 0;
	}

	public LabelDimension getDimensioneEtichetta() {
		return dimensioneEtichetta;
	}

	public void setDimensioneEtichetta(LabelDimension dimensioneEtichetta) {
		this.dimensioneEtichetta = dimensioneEtichetta;
	}

	public ArrayList getOggettiVettoriali() {
		return oggettiVettoriali;
	}

	public void setOggettiVettoriali(ArrayList oggettiVettoriali) {
		this.oggettiVettoriali = oggettiVettoriali;
	}

	public int getDirezioneDiStampa() {
		return direzioneDiStampa;
	}

	public void setDirezioneDiStampa(int direzioneDiStampa) {
		this.direzioneDiStampa = direzioneDiStampa;
	}

	public int getDirezioneDiApplicazione() {
		return direzioneDiApplicazione;
	}

	public void setDirezioneDiApplicazione(int direzioneDiApplicazione) {
		this.direzioneDiApplicazione = direzioneDiApplicazione;
	}

	public int getStampaTacca() {
		return stampaTacca;
	}

	public void setStampaTacca(int stampaTacca) {
		this.stampaTacca = stampaTacca;
	}

	public int getModalitaDiStampa() {
		return modalitaDiStampa;
	}

	public void setModalitaDiStampa(int modalitaDiStampa) {
		this.modalitaDiStampa = modalitaDiStampa;
	}

	public int getVelocitaStampa() {
		return velocitaStampa;
	}

	public void setVelocitaStampa(int velocitaStampa) {
		this.velocitaStampa = velocitaStampa;
	}

	public int getVie() {
		return vie;
	}

	public void setVie(int vie) {
		this.vie = vie;
	}

	public float getDistVie() {
		return distVie;
	}

	public void setDistVie(float distVie) {
		this.distVie = distVie;
	}

	public float getDistEti() {
		return distEti;
	}

	public void setDistEti(float distEti) {
		this.distEti = distEti;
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

	public int[] getVariantiSelezionate() {
		return variantiSelezionate;
	}

	public void setVariantiSelezionate(int[] variantiSelezionate) {
		this.variantiSelezionate = variantiSelezionate;
	}
}
