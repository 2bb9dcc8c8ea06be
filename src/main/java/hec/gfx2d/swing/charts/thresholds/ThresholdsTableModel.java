/*
 * Table model of threshold lines in which each row is an Object array that addThreshold fills in
 * the order of the Column enum, whose ordinals serve as column indices for names, classes and cell
 * values. Only the Visible column is editable, and setValueAt writes into the row array, then
 * fires a cell update so the table repaints it.
 */
package hec.gfx2d.swing.charts.thresholds;

import hec.gfx2d.swing.charts.data.ThresholdLineStyle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The threshold lines of a plot, one row each; only the visible flag is edited.
 */
class ThresholdsTableModel extends AbstractTableModel
{
	/**
	 * Declaration order fixes the column order, and addThreshold fills each row array in the same
	 * order, so the constants and that array must change together or values land under the wrong
	 * name and class.
	 */
	public enum Column
	{
		/**
		 * Declaring Boolean lets a JTable show and edit this column as a check box.
		 */
		VISIBLE_COL("Visible", Boolean.class),
		NAME_COL("Name", String.class),
		VALUE_COL("Value", Double.class),
		UNITS_COL("Units", String.class),
		LINE_STYLE_COL("Line Style", ThresholdLineStyle.class);

		private final String _name;
		private final Class<?> _class;

		Column(String name, Class<?> columnClass)
		{
			_name = name;
			_class = columnClass;
		}

		public int getColumnIndex()
		{
			return ordinal();
		}
	}

	private static final Column[] COLUMNS = Column.values();
	// one array per threshold line, its values in Column order
	private final List<Object[]> _rows = new ArrayList<>();

	public void addThreshold(boolean visible, String name, double value, String units,
			ThresholdLineStyle style)
	{
		// visible and value are autoboxed to Boolean and Double, the classes the Visible and Value
		// columns declare.
		_rows.add(new Object[] {visible, name, value, units, style});
		fireTableRowsInserted(_rows.size() - 1, _rows.size() - 1);
	}

	@Override
	public int getRowCount()
	{
		return _rows.size();
	}

	@Override
	public int getColumnCount()
	{
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column)
	{
		return COLUMNS[column]._name;
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return COLUMNS[column]._class;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return _rows.get(row)[column];
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return column == Column.VISIBLE_COL.getColumnIndex();
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		_rows.get(row)[column] = value;
		fireTableCellUpdated(row, column);
	}
}
