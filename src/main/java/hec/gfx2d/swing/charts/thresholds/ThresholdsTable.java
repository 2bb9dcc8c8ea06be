/*
 * Configures a Swing table for threshold rows: it installs the model, a checkbox editor on the
 * visible column and a line-style renderer, then presets column widths and allows row selection
 * only. The width setters apply values by column index, skip indices beyond the model's columns,
 * and treat -1 as "fit the header text".
 */
package hec.gfx2d.swing.charts.thresholds;

import hec.gfx2d.swing.charts.data.ThresholdLineStyle;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import rma.swing.RmaJTable;

class ThresholdsTable extends RmaJTable 
{
	/**
	 * Applied by index to columns 0 through 4.
	 */
	private static final int[] columnWidths = {60,125,75,75,100};
	
	ThresholdsTable(ThresholdsTableModel m)
	{
		super();
		// The model must be set first, because with no columns every width below would be skipped.
		setModel(m);
		setCheckBoxCellEditor(ThresholdsTableModel.Column.VISIBLE_COL.getColumnIndex());
		setDefaultRenderer(ThresholdLineStyle.class, new ThresholdLineStyleRenderer());
		setColumnWidths(columnWidths);
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(false);
		// Only the last column absorbs resizing, so the preset widths of the other columns hold.
		setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	}
	@Override
	public void setColumnWidths(int...widths)
	{
		// A null or empty array leaves all widths unchanged.
		if (widths == null || widths.length == 0) return;
		for (int i = 0; i < widths.length; i++)
			setColumnWidth(i, widths[i]);
	}
	public void setColumnWidth(int columnIndex, int width) {
		// With five columns, a width for index 5 is ignored rather than failing.
		if (columnIndex >= getColumnCount()) return;
		TableColumn tc = getColumnModel().getColumn(columnIndex);
		if (tc == null) {
			System.out.println("setColumnWidth(): TableColumn at col " + columnIndex + " is null");
			return;
			}
		// a width of -1 sizes the column from the length of its header text
		if (width == -1) {
			Object headerValue = tc.getHeaderValue();
			// The header renderer measures the text; a non-String header keeps its width.
			if (headerValue instanceof String)
				tc.setPreferredWidth(getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
						this, headerValue, false, false, -1, columnIndex).getPreferredSize().width);
			}
		else
			tc.setPreferredWidth(width);
		}
	
}
