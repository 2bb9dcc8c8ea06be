package hec.chart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColorPressListener extends MouseAdapter {
	ColorPressListener(HistogramPlotDialog c) {
            dialog = c;
	}

	public void mousePressed(MouseEvent e) {
		// The color is stored in the dialog before the replot, so the chart picks it up. The
		// colour chooser step is skipped when there is no chooser.
		dialog.setSeriesColor(HistogramPlotDialog.getColorPanel(dialog).getSelectedColor());
		dialog._histChart.setSeriesColor();
		if (HistogramPlotDialog.getColorChooser(dialog) != null)
		    HistogramPlotDialog.getColorChooser(dialog).setColor(HistogramPlotDialog.getSeriesColor(dialog));
	}
        private final HistogramPlotDialog dialog;
}
