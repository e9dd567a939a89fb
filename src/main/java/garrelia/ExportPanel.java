package garrelia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** <p>Questa classe fornisce il pannello con cui esportare i dati del lavoro.
Implementa {@link LavoroListener LavoroListener}.</p>*/

public final class ExportPanel extends JPanel implements LavoroListener {
	
	/** Riferimento alla finestra principale.*/
	private TieFrame frame;
	
	/** Etichetta per il titolo del pannello.*/
	private JLabel titleLabel = new JLabel();
	
	/** Pulsante per tornare al pannello di scelta del lavoro.*/
	private ToolButton backButton = new ToolButton();
	
	/**Pannello di lavoro nella parte centrale del contenitore.*/
	private JPanel centerPanel = new JPanel();
	
	/** Layout del pannello centrale.*/
	private BorderLayout mainLayout = new BorderLayout();
	
	/** Pannello di lavoro nella parte inferiore del pannello centrale.*/
	private JPanel southPanel = new JPanel();
	
	/** Pulsante di aiuto.*/
	private JButton helpButton = new JButton();
	
	/** Scroll per la tabella di riepilogo dei segmenti.*/
	private JScrollPane tableScroll = new JScrollPane();
	
	/** Tabella riepilogativa delle varianti di segmento.*/
	private JTable table = new JTable();
	
	/** Modello per la tabella di riepilogo.*/
	private ListTableModel tableModel;
	
	/** Pannello per la tabella.*/
	private JPanel tablePanel = new JPanel();
	
	/** Layout per il pannello che contiene il riepilogo.*/
	private BorderLayout tableLayout = new BorderLayout();
	
	/** Pannello per i pulsanti di selezione.*/
	private JPanel selectionPanel = new JPanel();
	
	/** Pulsante di selezione totale.*/
	private JButton selectAllButton = new JButton();
	
	/** Pulsante di deselezione.*/
	private JButton selectNoneButton = new JButton();
	
	/** Pulsante di inverisone della selezione.*/
	private JButton invertButton = new JButton();
	
	/** Pulsante per l'esportazione del lavoro in etichettatura.*/
	private JButton exportButton = new JButton();
	
	/** Costruttore del pannellto di esportazione dati lavoro
	@param frame Riferimento alla finestra principale.*/
	public ExportPanel(TieFrame frame) {
		this.frame = frame;
		try {
			this.setMinimumSize(new Dimension(640,480));
			this.setPreferredSize(new Dimension(640,480));
			this.addComponentListener(new ShowListener(this));
			this.setLayout(null);

			titleLabel.setText("Esporta");
			titleLabel.setBounds(new Rectangle(15, 10, 327, 22));
			titleLabel.setFont(TieFrame.headerFont);
			backButton= new ToolButton(frame, "SceltaLav");
			
			tableScroll.setPreferredSize(new Dimension(500,360));
			
			Font defaultFont = new Font("EleborFont",Font.PLAIN,14);
			table.setDefaultRenderer(CheckboxColumn.class, new FontCellRenderer(defaultFont));

			centerPanel.setLayout(mainLayout);
			
			exportButton.setText("Esporta");
			exportButton.addActionListener(new ExportActionListener(this));
			exportButton.setIcon(Utils.createImageIcon("images/Ok24.png"));
			
			helpButton.setText("Help");
			
			tablePanel.setLayout(tableLayout);
			selectAllButton.setText(Utils.getText("printUnionTableSelectAll"));
			selectAllButton.addActionListener(new SelectAllActionListener(this));
			selectNoneButton.setText(Utils.getText("printUnionTableSelectNone"));
			selectNoneButton.addActionListener(new SelectNoneActionListener(this));
			invertButton.setText(Utils.getText("printUnionTableSelectInvert"));
			invertButton.addActionListener(new InvertActionListener(this));
			
			centerPanel.add(southPanel, BorderLayout.SOUTH);
			southPanel.add(exportButton);
			
			tablePanel.add(tableScroll, BorderLayout.CENTER);
			centerPanel.add(tablePanel, BorderLayout.CENTER);
			tablePanel.add(selectionPanel, BorderLayout.SOUTH);
			selectionPanel.add(selectAllButton);
			selectionPanel.add(selectNoneButton);
			selectionPanel.add(invertButton);
			
			centerPanel.setBounds(new Rectangle(60, 30, 500, 400));
			this.add(titleLabel);
			this.add(centerPanel);
			this.add(backButton);
			}
		catch(Exception e) {
			e.printStackTrace();
			}
	}

	/** Questo metodo gestisce il caricamento della tabella a partire dalla lista dati del lavoro.*/
	public final void loadTable() {
		if (tableModel!=null) tableScroll.getViewport().removeAll();
		// senza tabella non resta la selezione di un lavoro precedente
		tableModel = null;
		ListaCampiVariabili data = this.frame.mainFrame.project.getListaCampiVariabili();
		if (this.frame.mainFrame.project.getEtichetta()==null) {
			JOptionPane.showMessageDialog(this,Utils.getText("WFNoEti"));
			selectAllButton.setEnabled(false);
			selectNoneButton.setEnabled(false);
			invertButton.setEnabled(false);
			this.repaint();
			return;
		} else if (data==null || data.getNumRecord()==0) {
			JOptionPane.showMessageDialog(this, "Nessuna lista di dati con cui creare la sequenza di etichette.");
			selectAllButton.setEnabled(false);
			selectNoneButton.setEnabled(false);
			invertButton.setEnabled(false);
			this.repaint();
			return;
		}
		tableModel = new ListTableModel(frame.mainFrame.project.getListaCampiVariabili());
		table.setModel(tableModel);
		table.setPreferredScrollableViewportSize(new Dimension(400,70));
		tableScroll.getViewport().add(table);
		tableScroll.revalidate();
		selectAllButton.setEnabled(true);
		selectNoneButton.setEnabled(true);
		invertButton.setEnabled(true);
		this.repaint();
	}

	/** Questo metodo esporta il file di etichettatura a partire dal lavoro costruito.*/
	public final void exportLabels() {
		//costruzione delle varianti selezionate
		int varianti;
		int[] selected = null;
		int j = 0;
		varianti = 0;
		// senza tabella (nessuna etichetta o nessuna lista) non ci sono righe selezionate
		int righe = tableModel == null ? 0 : tableModel.getRowCount();
		for (int i=0; i<righe; i++) {
			Boolean check = (Boolean) tableModel.getValueAt(i,1);
			if (check.booleanValue()) varianti++;
		}
		if (varianti!=0) {
			selected = new int[varianti];
			for (int i=0; i<righe; i++) {
				Boolean check = (Boolean) tableModel.getValueAt(i,1);
				if (check.equals(Boolean.TRUE)) {
					selected[j] = i;
					j++;
				}
			}
		}
		if (this.frame.mainFrame.project.getEtichetta() != null)
			this.frame.mainFrame.project.getEtichetta().setVariantiSelezionate(selected);
		// nessuna selezione: l'array resta null
		int numSelezionate = selected == null ? 0 : selected.length;
		System.out.println("varianti="+numSelezionate+
				" tessuti="+frame.work.totaleTessuti());
		varianti = 0;
		String stringa = "";
		DimensioniCampionario misure = this.frame.mainFrame.project.getCampionario();
		MisureTagli ritorno = misure == null || misure.getRitorno() == null ? new MisureTagli() : misure.getRitorno();
		switch (frame.work.getTipoEtichettatura()) {
			case 0:
				stringa = " per l'etichettatura semplice\n";
				varianti = frame.work.totaleTessuti();
				break;
			case 1:
				stringa = " per l'etichettatura alternta\n";
				for (int i = 0; i<ritorno.getNumeroTagli(); i++) {
					if (ritorno.getQta(i)==misure.getTaglioMax("ritorno")) varianti+=ritorno.getRip(i);
				}
				varianti = frame.work.totaleTessuti()*varianti;
				break;
			case 2:
				stringa = " per l'etichettatura affiancata\n";
				for (int i = 0; i<ritorno.getNumeroTagli(); i++) {
					if (ritorno.getQta(i)==misure.getTaglioMax("ritorno")) varianti+=ritorno.getRip(i);
				}
				break;
		}
		if (numSelezionate<varianti) {
			JOptionPane.showMessageDialog(this,
					"NOTE: "+stringa+Utils.getText("eticarTooFew")+"\n"+
					numSelezionate+" / "+varianti);
		} else if (numSelezionate>varianti) {
			JOptionPane.showMessageDialog(this,
					"NOTE: "+stringa+Utils.getText("eticarTooMuch"));
		}
		Tie2Exporter exporter = new Tie2Exporter(frame);
		if (exporter.exportTie2()) JOptionPane.showMessageDialog(frame,Utils.getText("tieExportOK"));
		frame.showCard("SceltaLav");
	}

	@Override
	public final void enterCard(LavoroTie2 lavoro) {
	}

	@Override
	public final void leaveCard(LavoroTie2 lavoro) {
	}

	/** Questo metodo inverte il valore di selezione ad ogni elemento della tabella.*/
	public final void invertSelection() {
		Boolean current;
		Boolean inverted;
		for (int i=0; i<tableModel.getRowCount(); i++) {
			current = (Boolean) tableModel.getValueAt(i, 1);
			inverted = Boolean.valueOf(!current.booleanValue());
			tableModel.setValueAt(inverted, i, 1);
		}
	}

	/** Questo metodo annulla tutte le selezioni degli elementi della tabella.*/
	public final void clearSelection() {
		for (int i=0; i<tableModel.getRowCount(); i++) {
			tableModel.setValueAt(Boolean.FALSE, i, 1);
		}
	}

	/** Questo metodo seleziona tutte le selezioni degli elementi della tabella.*/
	public final void selectAll() {
		for (int i=0; i<tableModel.getRowCount(); i++) {
			tableModel.setValueAt(Boolean.TRUE, i, 1);
		}
	}
}
