// Stand-in for the outside rma.swing library: a JTable with check box editing and column widths.
package rma.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class RmaJTable extends JTable
{
	/**
	 * edits the cells of a column with a centred check box
	 */
	public void setCheckBoxCellEditor(int columnIndex)
	{
		JCheckBox checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		getColumnModel().getColumn(columnIndex).setCellEditor(new DefaultCellEditor(checkBox));
	}

	/**
	 * sets the preferred width of each column in turn
	 */
	public void setColumnWidths(int... widths)
	{
		for (int i = 0; i < widths.length && i < getColumnCount(); i++)
			getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
	}
}
