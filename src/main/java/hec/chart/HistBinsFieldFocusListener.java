package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Applies the bins spinner's value whenever the spinner gains or loses focus.
 */
class HistBinsFieldFocusListener implements FocusListener {

	final HistogramPlotDialog dialog;

	HistBinsFieldFocusListener(HistogramPlotDialog d) {
		dialog = d;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		HistogramPlotDialog.applyBins(dialog);
	}

	@Override
	public void focusLost(FocusEvent evt) {
		HistogramPlotDialog.applyBins(dialog);
	}

}
