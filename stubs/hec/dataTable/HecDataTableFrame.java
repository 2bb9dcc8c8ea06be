// Stand-in for the outside hec.dataTable library: a window showing data sets in a table, for each paired data set its x column and a column per curve, for each time-series data set a date and time column and a value column.
package hec.dataTable;

import hec.gfx2d.PairedDataSet;
import hec.gfx2d.TimeSeriesDataSet;
import hec.heclib.util.HecTime;
import hec.io.PairedDataContainer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class HecDataTableFrame extends JFrame
{
	Component _parent;
	JTable _table = new JTable();
	boolean _editable = true;

	/** @param parent the window the frame is placed over */
	public HecDataTableFrame(Component parent)
	{
		super("Tabulate");
		_parent = parent;
		getContentPane().add(new JScrollPane(_table));
	}

	/**
	 * Shows the PairedDataSets of the vector, headed by their parameter names on one line, and its
	 * TimeSeriesDataSets, a "Date / Time" column and one headed by the set's name.
	 * @return 0 when the table is filled, -1 when the vector holds neither
	 */
	public int setData(Vector dataSets)
	{
		List<String> names = new ArrayList<String>();
		List<Object[]> columns = new ArrayList<Object[]>();
		int rows = 0;
		for (Object o : dataSets) {
			if (o instanceof TimeSeriesDataSet) {
				TimeSeriesDataSet ts = (TimeSeriesDataSet) o;
				Object[] when = new Object[ts.numberValues];
				for (int r = 0; r < when.length; r++)
					when[r] = new HecTime((int) ts.times[r], 1).dateAndTime();
				names.add("Date / Time");
				columns.add(when);
				names.add(heading(ts.getName()));
				columns.add(cells(ts.ydata, ts.numberValues));
				rows = Math.max(rows, ts.numberValues);
			}
			if (!(o instanceof PairedDataSet))
				continue;
			PairedDataContainer pdc = ((PairedDataSet) o).getData();
			names.add(heading(pdc.xparameter));
			columns.add(cells(pdc.xOrdinates, pdc.xOrdinates.length));
			for (int c = 0; c < pdc.numberCurves; c++) {
				names.add(heading(pdc.yparameter));
				columns.add(cells(pdc.yOrdinates[c], pdc.yOrdinates[c].length));
			}
			rows = Math.max(rows, pdc.numberOrdinates);
		}
		if (columns.isEmpty())
			return -1;
		Object[][] cells = new Object[rows][columns.size()];
		for (int c = 0; c < columns.size(); c++) {
			for (int r = 0; r < rows && r < columns.get(c).length; r++)
				cells[r][c] = columns.get(c)[r];
		}
		_table.setModel(new DefaultTableModel(cells, names.toArray()) {
			@Override
			public boolean isCellEditable(int row, int column)
			{
				return _editable;
			}
		});
		_table.setPreferredScrollableViewportSize(_table.getPreferredSize());
		pack();
		setLocationRelativeTo(_parent);
		return 0;
	}

	public void allowEditing(boolean editable)
	{
		_editable = editable;
	}

	static Object[] cells(double[] values, int n)
	{
		Object[] cells = new Object[n];
		for (int r = 0; r < n; r++)
			cells[r] = Double.valueOf(values[r]);
		return cells;
	}

	static String heading(String name)
	{
		return name == null ? "" : name.replace('\n', ' ');
	}
}
