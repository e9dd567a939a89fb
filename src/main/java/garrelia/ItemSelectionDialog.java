package garrelia;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Picks the records to print from a table. The records named in the field are checked on open;
 * OK writes the checked ones, 1-based and comma separated, back into the field.
 */
public final class ItemSelectionDialog extends JDialog {
	private final PrintSettingsDialog owner;
	private final JTextField field;
	final ListTableModel model;

	public ItemSelectionDialog(PrintSettingsDialog owner, String title, boolean modal, ListaCampiVariabili list,
			JTextField field) {
		super(owner, title, modal);
		this.owner = owner;
		this.field = field;
		model = new ListTableModel(list);
		for (String item : owner.parseVariantRanges(field.getText())) {
			try {
				int row = Integer.parseInt(item.trim()) - 1;
				if (row >= 0 && row < model.getRowCount())
					model.setValueAt(Boolean.TRUE, row, 1);
			} catch (NumberFormatException e) {
				// not a record number: nothing to check
			}
		}
		JPanel buttons = new JPanel();
		addButton(buttons, "printUnionTableSelectAll", 0);
		addButton(buttons, "printUnionTableSelectNone", 1);
		addButton(buttons, "printUnionTableSelectInvert", 2);
		getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		getContentPane().add(Utils.okCancel(this, buttons, this::confirm), BorderLayout.SOUTH);
	}

	/** A button that checks all rows (0), none (1), or inverts them (2). */
	private void addButton(JPanel panel, String key, int how) {
		JButton b = new JButton(Utils.getText(key));
		b.addActionListener(e -> {
			for (int row = 0; row < model.getRowCount(); row++) {
				boolean checked = (Boolean) model.getValueAt(row, 1);
				model.setValueAt(how == 0 || (how == 2 && !checked), row, 1);
			}
		});
		panel.add(b);
	}

	final void confirm() {
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < model.getRowCount(); row++) {
			if ((Boolean) model.getValueAt(row, 1))
				text.append(text.length() == 0 ? "" : ",").append(row + 1);
		}
		field.setText(text.toString());
		owner.refreshTotals();
		setVisible(false);
	}
}
