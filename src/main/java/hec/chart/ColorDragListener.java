/*
 * On each drag, stores the colour panel's selected colour in the dialog, replots the dialog's
 * chart, and copies the series colour into the dialog's colour chooser if one exists.
 */
package hec.chart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColorDragListener extends MouseAdapter {
	ColorDragListener(HistogramPlotDialog c) {
      dialog = c;
    }

	public void mouseDragged(MouseEvent e) {
		dialog.setSeriesColor(HistogramPlotDialog.getColorPanel(dialog).getSelectedColor());
		dialog._histChart.setSeriesColor();
		if (HistogramPlotDialog.getColorChooser(dialog) != null)
		    HistogramPlotDialog.getColorChooser(dialog).setColor(HistogramPlotDialog.getSeriesColor(dialog));
	}

  private final HistogramPlotDialog dialog;
}
