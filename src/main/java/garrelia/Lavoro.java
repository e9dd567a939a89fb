package garrelia;

/**
 * The job: the sample board's cuts, the label, the list of variable fields and the two machine
 * jobs made from them. A public bean, so that the job file is written and read by XMLEncoder and
 * XMLDecoder.
 */
public class Lavoro {
	private DimensioniCampionario campionario;
	private Label etichetta;
	private ListaCampiVariabili listaCampiVariabili;
	private LavoroTie2 lavoroTie2;
	private LavoroEtiCar lavoroEticar;

	/** A new job: empty list, one waterfall, an Eticar job, and no cut sizes (null board) nor label yet. */
	public static Lavoro newJob() {
		Lavoro job = new Lavoro();
		job.setListaCampiVariabili(new ListaCampiVariabili());
		LavoroTie2 tie = new LavoroTie2();
		tie.getCascate().add(new Cascata());
		job.setLavoroTie2(tie);
		job.setLavoroEticar(new LavoroEtiCar());
		return job;
	}

	public DimensioniCampionario getCampionario() {
		return campionario;
	}

	public void setCampionario(DimensioniCampionario campionario) {
		this.campionario = campionario;
	}

	public Label getEtichetta() {
		return etichetta;
	}

	public void setEtichetta(Label etichetta) {
		this.etichetta = etichetta;
	}

	public ListaCampiVariabili getListaCampiVariabili() {
		return listaCampiVariabili;
	}

	public void setListaCampiVariabili(ListaCampiVariabili listaCampiVariabili) {
		this.listaCampiVariabili = listaCampiVariabili;
	}

	public LavoroTie2 getLavoroTie2() {
		return lavoroTie2;
	}

	public void setLavoroTie2(LavoroTie2 lavoroTie2) {
		this.lavoroTie2 = lavoroTie2;
	}

	public LavoroEtiCar getLavoroEticar() {
		return lavoroEticar;
	}

	public void setLavoroEticar(LavoroEtiCar lavoroEticar) {
		this.lavoroEticar = lavoroEticar;
	}
}
