/*
 * Tests the thresholds table on a model of three thresholds. It checks the row count, the
 * preferred column widths, the check box cell and its editing, and the painted line sample for the
 * solid and dashed styles. It also checks that selection covers whole rows, and how the width
 * setter handles -1 and extra values.
 */
package hec.gfx2d.swing.charts.thresholds;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.gfx2d.swing.charts.data.ThresholdLineStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class ThresholdsTableTest
{
	/**
	 * Each test builds a fresh model and table, so clicks and width changes don't carry over. Row
	 * 1 starts unchecked and has the only dashed style.
	 */
	private static ThresholdsTable table()
	{
		ThresholdsTableModel m = new ThresholdsTableModel();
		m.addThreshold(true, "Flood stage", 12.5, "ft", new ThresholdLineStyle(Color.RED, 2f, null));
		m.addThreshold(false, "Action stage", 9, "ft",
				new ThresholdLineStyle(Color.BLUE, 1f, new float[] {6f, 4f}));
		m.addThreshold(true, "Low flow", 150, "cfs", new ThresholdLineStyle(Color.GREEN, 3f, null));
		return new ThresholdsTable(m);
	}

	@Test
	void showsOneRowPerThresholdWithCheckBoxesLineSamplesWidthsAndRowSelection()
	{
		ThresholdsTable t = table();
		int visible = ThresholdsTableModel.Column.VISIBLE_COL.getColumnIndex();
		assertEquals(3, t.getRowCount());
		int[] widths = new int[t.getColumnCount()];
		for (int i = 0; i < widths.length; i++)
			widths[i] = t.getColumnModel().getColumn(i).getPreferredWidth();
		assertArrayEquals(new int[] {60, 125, 75, 75, 100}, widths);

		assertInstanceOf(JCheckBox.class, t.prepareRenderer(t.getCellRenderer(1, visible), 1, visible));
		// Editing must start for the editor component to exist; one click turns row 1 from false
		// to true in the model.
		assertTrue(t.editCellAt(1, visible));
		((JCheckBox) t.getEditorComponent()).doClick();
		assertEquals(Boolean.TRUE, t.getModel().getValueAt(1, visible));

		// 435 is the sum of the preferred widths (60+125+75+75+100), so layout keeps each column
		// at its width.
		t.setSize(435, 3 * t.getRowHeight());
		t.doLayout();
		BufferedImage img = new BufferedImage(t.getWidth(), t.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		t.paint(g);
		g.dispose();
		Rectangle solid = t.getCellRect(0, 4, false);
		assertEquals(Color.RED.getRGB(), img.getRGB(solid.x + solid.width / 2, solid.y + solid.height / 2));
		Rectangle dashed = t.getCellRect(1, 4, false);
		int blue = 0, y = dashed.y + dashed.height / 2;
		// Pixels are sampled along the cell's middle line, 4 pixels in from each edge.
		for (int x = dashed.x + 4; x < dashed.x + dashed.width - 4; x++)
			if (img.getRGB(x, y) == Color.BLUE.getRGB()) blue++;
		// A solid line would fill almost every sample and no line none, so a dash pattern must
		// land between these bounds.
		assertTrue(blue > dashed.width / 3 && blue < dashed.width * 4 / 5, "dashed: " + blue);

		// Plain clicks replace the selection: only row 2 stays, with all its columns.
		t.changeSelection(0, 1, false, false);
		t.changeSelection(2, 3, false, false);
		assertArrayEquals(new int[] {2}, t.getSelectedRows());
		assertTrue(t.isCellSelected(2, 0) && t.isCellSelected(2, 4));
	}

	@Test
	void minusOneFitsTheHeaderTextAndExtraWidthsAreSkipped()
	{
		ThresholdsTable t = table();
		// The sixth value has no column, so column 4 keeps 100.
		t.setColumnWidths(-1, 125, 75, 75, 100, 50);
		int text = t.getFontMetrics(t.getTableHeader().getFont()).stringWidth("Visible");
		assertTrue(t.getColumnModel().getColumn(0).getPreferredWidth() > text);
		assertEquals(100, t.getColumnModel().getColumn(4).getPreferredWidth());
	}
}
