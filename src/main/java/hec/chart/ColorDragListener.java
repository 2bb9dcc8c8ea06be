package hec.chart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColorDragListener extends MouseAdapter {
	ColorDragListener(HistogramPlotDialog c) {
      dialog = c;
    }

	public void mouseDragged(MouseEvent e) {
		// Same sequence as on press, repeated for every drag event so the chart follows the
		// pointer.
		dialog.setSeriesColor(HistogramPlotDialog.a(dialog).getSelectedColor());
		dialog._histChart.setSeriesColor();
		if (HistogramPlotDialog.b(dialog) != null)
		    HistogramPlotDialog.b(dialog).setColor(HistogramPlotDialog.c(dialog));
	}

  private final HistogramPlotDialog dialog;
}
