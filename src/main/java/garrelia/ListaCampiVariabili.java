package garrelia;

import java.util.ArrayList;

/**
 * The list of variable fields: one column per field (its id, name and type) and one String[] per
 * record, in column order. A field's id is the unique id of the label object it fills.
 */
public class ListaCampiVariabili {
	private ArrayList idCampi = new ArrayList();
	private ArrayList nomiCampi = new ArrayList();
	private ArrayList tipoCampi = new ArrayList();
	private ArrayList records = new ArrayList();

	public int numCampi() {
		return idCampi.size();
	}

	public String getIdCampo(int i) {
		return (String) idCampi.get(i);
	}

	public String getNomeCampo(int i) {
		return (String) nomiCampi.get(i);
	}

	/** The column of the field with that id, or -1 if none. */
	public int getIndexof(String id) {
		return idCampi.indexOf(id);
	}

	public void addRecord(String[] record) {
		records.add(record);
	}

	public String[] getRecord(int i) {
		return (String[]) records.get(i);
	}

	public int getNumRecord() {
		return records.size();
	}

	public ArrayList getIdCampi() {
		return idCampi;
	}

	public void setIdCampi(ArrayList idCampi) {
		this.idCampi = idCampi;
	}

	public ArrayList getNomiCampi() {
		return nomiCampi;
	}

	public void setNomiCampi(ArrayList nomiCampi) {
		this.nomiCampi = nomiCampi;
	}

	public ArrayList getTipoCampi() {
		return tipoCampi;
	}

	public void setTipoCampi(ArrayList tipoCampi) {
		this.tipoCampi = tipoCampi;
	}

	public ArrayList getRecords() {
		return records;
	}

	public void setRecords(ArrayList records) {
		this.records = records;
	}
}
