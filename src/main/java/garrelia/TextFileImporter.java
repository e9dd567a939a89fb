package garrelia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

/** <p>Questa classe permette di importare dati in formato testo semplice
per costruire un lavoro.</p> */

public final class TextFileImporter {
	
	/** Finestra principale dell'applicazione.*/
	MainFrame parent;
	
	/** File da cui importare i dati.*/
	File file;
	
	/** Vettore con i campi driver della lista.*/
	private Vector fields;

	/** Vettore per costruire il nuovo {@link garrelia.ListaCampiVariabili
	ListaCampiVariabili} costruito con i campi dei dati.*/
	private Vector columnFields;
	
	/** Lista di campi variabili del lavoro da cui leggere i campi driver.*/
	private ListaCampiVariabili sourceList;
	
	/** Lista di campi variabili in cui caricare i dati.*/
	private ListaCampiVariabili targetList;

	/** Questo costruttore crea l'importatore di dati per il testo.
	@param frame finestra principale dell'applicazione.
	@param fields vettore <code>Vector</code> con i campi driver della lista.
	@param columnFields vettore <code>Vector</code> di
	{@link garrelia.FieldDescriptor FieldDescriptor} per costruire i dati.
	@param iSourceList lista di campi variabili del lavoro da cui leggere i campi driver.
	@param iTargetList lista di campi variabili in cui caricare i dati.*/
	public TextFileImporter(MainFrame frame, Vector fields, Vector columnFields,
			ListaCampiVariabili iSourceList,
			ListaCampiVariabili iTargetList) {
		parent = frame;
		this.fields = fields;
		this.columnFields = columnFields;
		this.sourceList = iSourceList;
		this.targetList = iTargetList;
	}

	/** Questo metodo permette l'importazione dei dati nel lavoro.*/
	public final boolean importData() {
		//lettura campi variabili dal lavoro
		for (int i=0; i<sourceList.numCampi(); i++)
			fields.add(new FieldDescriptor(sourceList.getNomeCampo(i), sourceList.getIdCampo(i),
					(String) sourceList.getTipoCampi().get(i)));
		
		ArrayList idCampi = new ArrayList();
		ArrayList nomiCampi = new ArrayList();
		//apertura del file
		try (BufferedReader in = new BufferedReader(new FileReader(this.file))) {
			
			//costruzione dell'intestazione per la tabella di dati
			String[] testa = in.readLine().split(";");
			int numCampi = testa.length;
			for (int i=0; i<testa.length; i++) {
				String fieldName = testa[i];
				idCampi.add(Integer.toString(i));
				nomiCampi.add(fieldName);
				FieldDescriptor fd = new FieldDescriptor(fieldName, Integer.toString(i),
						new Text().getClass().getName());
				columnFields.add(fd);
			}
			this.targetList.setIdCampi(idCampi);
			this.targetList.setNomiCampi(nomiCampi);

			//lettura delle righe del file
			String riga;
			String[] campi;
			while (in.ready()) {
				riga = in.readLine();
				if (!riga.isEmpty()) {
					campi = riga.split(";", -1);
					if (campi.length>=numCampi) {
						targetList.addRecord(campi);
					} else {
						JOptionPane.showMessageDialog(parent,
								"Data non convertible\n"+riga,
								"Erro in import",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
}
