/*
 * A single component paints every cell of the line-style column: getTableCellRendererComponent
 * stores the cell's ThresholdLineStyle and picks the background, then paintComponent fills that
 * background and draws a horizontal sample line across the cell, inset by MARGIN, in the style's
 * colour and stroke.
 */
package hec.gfx2d.swing.charts.thresholds;

import hec.gfx2d.swing.charts.data.ThresholdLineStyle;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a ThresholdLineStyle in a table cell as a sample of the line.
 */
class ThresholdLineStyleRenderer extends JComponent implements TableCellRenderer
{
	private static final int MARGIN = 4;
	private ThresholdLineStyle _style;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		// A null cell value leaves _style null, and only the background is painted.
		_style = (ThresholdLineStyle) value;
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		if (_style == null) return;
		// Stroke and colour are set on a copy of the graphics, so the caller's context keeps its
		// own; the copy is disposed once drawn.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(_style.getColor());
		g2.setStroke(_style.getStroke());
		int y = getHeight() / 2;
		g2.drawLine(MARGIN, y, getWidth() - MARGIN, y);
		g2.dispose();
	}
}
