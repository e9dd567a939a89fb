package garrelia;

/**
 * Marker class: the column class under which ExportPanel registers its FontCellRenderer.
 */
public final class CheckboxColumn {
}
