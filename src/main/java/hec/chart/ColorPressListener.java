package hec.chart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColorPressListener extends MouseAdapter {
	ColorPressListener(HistogramPlotDialog c) {
            dialog = c;
	}

	public void mousePressed(MouseEvent e) {
		// The color is stored in the dialog before the replot, so the chart picks it up. The
		// b(dialog) step is skipped when that is null.
		dialog.setSeriesColor(HistogramPlotDialog.a(dialog).getSelectedColor());
		dialog._histChart.setSeriesColor();
		if (HistogramPlotDialog.b(dialog) != null)
		    HistogramPlotDialog.b(dialog).setColor(HistogramPlotDialog.c(dialog));
	}
        private final HistogramPlotDialog dialog;
}
