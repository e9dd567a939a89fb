package garrelia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/** <p>Questa classe permette di importare dati da un foglio elettronico Excel
per costruire un lavoro.</p> */

public final class ExcelImporter {
	
	/** Finestra principale dell'applicazione.*/
	private MainFrame parent;
	
	/** Vettore con i campi driver della lista.*/
	private Vector fields;

	/** Vettore per costruire il nuovo {@link garrelia.ListaCampiVariabili
	ListaCampiVariabili} costruito con i campi dei dati.*/
	private Vector columnFields;
	
	/** Lista di campi variabili del lavoro da cui leggere i campi driver.*/
	private ListaCampiVariabili sourceList;
	
	/** Lista di campi variabili in cui caricare i dati.*/
	private ListaCampiVariabili targetList;
	
	/** Documento Excel fonte di dati.*/
	private Workbook wb = null;

	/** Questo costruttore crea l'importatore di dati per Excel.
	@param frame finestra principale dell'applicazione.
	@param fields vettore <code>Vector</code> con i campi driver della lista.
	@param columnFields vettore <code>Vector</code> di
	{@link garrelia.FieldDescriptor FieldDescriptor} per costruire i dati.
	@param iSourceList lista di campi variabili del lavoro da cui leggere i campi driver.
	@param iTargetList lista di campi variabili in cui caricare i dati.*/
	public ExcelImporter(MainFrame frame, Vector fields, Vector columnFields,
			ListaCampiVariabili iSourceList,
			ListaCampiVariabili iTargetList) {
		parent = frame;
		this.fields = fields;
		this.columnFields = columnFields;
		this.sourceList = iSourceList;
		this.targetList = iTargetList;
	}
	
	/** Questo metodo permette di aprire il documento dei dati in memoria.
	@param f file in cui sono contenuti i dati.*/
	public final boolean openWorkbook(File f) {
		try (FileInputStream in = new FileInputStream(f)) {
			wb = WorkbookFactory.create(in);
			return true;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(parent,
					Utils.getText("listImportError"),
					Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(parent,
					Utils.getText("listImportError"),
					Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		}
		
	}
	
	/** Questo metodo importa i dati dal foglio scelto del documento aperto.*/
	public final boolean importSheet() {
		int numeroFogli = wb.getNumberOfSheets();
		System.out.println("fogli="+numeroFogli);
		String[] nomiFogli = new String[numeroFogli];
		String nomeFoglio = "";
		switch (nomiFogli.length) {
			case 0:
				JOptionPane.showMessageDialog(parent,
						Utils.getText("listImportErrorExcell"),
						Utils.getText("error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			case 1:
				nomiFogli[0] = wb.getSheetAt(0).getSheetName();
				nomeFoglio = nomiFogli[0];
				break;
			default:
				for (int i=0; i<nomiFogli.length; i++) {
					nomiFogli[i] = wb.getSheetAt(i).getSheetName();
					if (nomiFogli[i].toUpperCase().equals("NSTLABELEDITOR")) {
						nomeFoglio = nomiFogli[i];
						break;
					} 
				}
				if (nomeFoglio.equals("")) {
					nomeFoglio = (String) JOptionPane.showInputDialog(parent,
							Utils.getText("listImportExcelSheet"),
							Utils.getText("listImportExcelSelectSheet"),
							JOptionPane.QUESTION_MESSAGE,null,nomiFogli,nomiFogli[0]);
					// nessun foglio scelto: l'importazione è annullata
					if (nomeFoglio == null) return false;
				}
				break;
		}
		int indiceFoglio = 0;
		while (indiceFoglio < nomiFogli.length) {
			if (nomiFogli[indiceFoglio].equals(nomeFoglio))
				break;
			indiceFoglio++;
		}
		Sheet sheet = wb.getSheetAt(indiceFoglio);
		int primaRiga, ultimaRiga;
		short primaCol, ultimaCol;
		primaRiga = sheet.getFirstRowNum();
		ultimaRiga = sheet.getLastRowNum();
		// un foglio vuoto non ha righe: nessuna colonna
		primaCol = sheet.getRow(primaRiga) == null ? 0 : sheet.getRow(primaRiga).getFirstCellNum();
		ultimaCol = sheet.getRow(primaRiga) == null ? 0 : sheet.getRow(primaRiga).getLastCellNum();
		System.out.print("primaRiga= "+primaRiga+", ultimaRiga="+ultimaRiga+
				", primaColonna="+primaCol+", ultimaColonna="+ultimaCol);
		if (ultimaCol-primaCol<=0 || ultimaRiga-primaRiga<1) {
			JOptionPane.showMessageDialog(parent,
					Utils.getText("listImportExcelNoData"),
					Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			//lettura campi variabili dal lavoro
			for (int i=0; i<sourceList.numCampi(); i++)
				fields.add(new FieldDescriptor(sourceList.getNomeCampo(i), sourceList.getIdCampo(i),
						(String) sourceList.getTipoCampi().get(i)));
			
			//costruzione dell'intestazione per la tabella di dati
			Row row = sheet.getRow(primaRiga);
			Iterator cellIt;
			int colIndex = 0;
			ArrayList idCampi = new ArrayList();
			ArrayList nomiCampi = new ArrayList();
			// ogni colonna ha il suo campo, anche quando la cella d'intestazione è vuota
			while (colIndex < ultimaCol-primaCol) {
				Cell cell = row.getCell(primaCol+colIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
				String valore;
		    	switch (cell.getCellType()) {
		    	case Cell.CELL_TYPE_BOOLEAN:
		    		valore = cell.getBooleanCellValue()+"";
		    		break;
		    	case Cell.CELL_TYPE_NUMERIC:
		    		valore = cell.getNumericCellValue()+"";
		    		break;
		    	case Cell.CELL_TYPE_STRING:
		    		valore = cell.getStringCellValue();
		    		break;
		    	default:
		    		valore = "";
		    		break;
		    	}
		    	idCampi.add(Integer.toString(colIndex));
		    	nomiCampi.add(valore);
				FieldDescriptor fd = new FieldDescriptor(valore, Integer.toString(colIndex),
						new Text().getClass().getName());
				columnFields.add(fd);
				colIndex++;
		    }
			this.targetList.setIdCampi(idCampi);
			this.targetList.setNomiCampi(nomiCampi);
			
			//lettura delle righe del file
			for (int i=primaRiga+1; i<ultimaRiga+1; i++) {
				row = sheet.getRow(i);
				// una riga vuota non è un record
				if (row == null) continue;
				cellIt = row.cellIterator();
				colIndex = 0;
				String[] record = new String[ultimaCol-primaCol];
				java.util.Arrays.fill(record, "");
				while (cellIt.hasNext()) {
					String valore = "";
					Cell cell = (Cell) cellIt.next();
			    	switch (cell.getCellType()) {
			    	case Cell.CELL_TYPE_BOOLEAN:
			    		valore = cell.getBooleanCellValue()+"";
			    		break;
			    	case Cell.CELL_TYPE_NUMERIC:
			    		valore = cell.getNumericCellValue()+"";
			    		break;
			    	case Cell.CELL_TYPE_STRING:
			    		valore = cell.getStringCellValue();
			    		break;
			    	default:
			    		valore = "";
			    		break;
			    	}
			    	colIndex = cell.getColumnIndex() - primaCol;
			    	if (colIndex >= 0 && colIndex < record.length)
			    		record[colIndex] = valore;
			    	colIndex++;
			    }
				targetList.addRecord(record);
			}
			try {
				wb.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

}
