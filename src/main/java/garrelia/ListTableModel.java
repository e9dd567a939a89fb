/*
 * Shows a variable-field list as a table with a 1-based record number, an editable selection check
 * box, and one text column per field. Selections are kept here, one flag per record, and not in
 * the list itself.
 */
package garrelia;

import javax.swing.table.AbstractTableModel;

/**
 * The records of a list as a table: the record number, a check box to select it, then one column
 * per field.
 */
public final class ListTableModel extends AbstractTableModel {
	private final ListaCampiVariabili list;
	private final Boolean[] selected;

	public ListTableModel(ListaCampiVariabili list) {
		this.list = list;
		// One flag per record counted at construction, all unchecked to start.
		selected = new Boolean[list.getNumRecord()];
		java.util.Arrays.fill(selected, Boolean.FALSE);
	}

	@Override
	public int getRowCount() {
		return list.getNumRecord();
	}

	@Override
	public int getColumnCount() {
		return 2 + list.numCampi();
	}

	@Override
	public String getColumnName(int column) {
		if (column == 0)
			return Utils.getText("printUnionTablePos");
		if (column == 1)
			return Utils.getText("printUnionTableSelection");
		return list.getNomeCampo(column - 2);
	}

	@Override
	public Class getColumnClass(int column) {
		return column == 0 ? Integer.class : column == 1 ? Boolean.class : String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (column == 0)
			return row + 1;
		if (column == 1)
			return selected[row];
		String[] record = list.getRecord(row);
		// A record shorter than the field count shows empty cells; with 3 fields and a 2-entry
		// record, column 4 reads index 2 and gives "".
		return column - 2 < record.length ? record[column - 2] : "";
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		// Only the check box column is stored; values for other columns are ignored.
		if (column == 1) {
			selected[row] = (Boolean) value;
			fireTableCellUpdated(row, column);
		}
	}
}
