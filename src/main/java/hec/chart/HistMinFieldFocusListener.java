/*
 * Calls the dialog's histMinFieldAction whenever the watched component gains or loses focus, so
 * both transitions trigger the same handling.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class HistMinFieldFocusListener implements FocusListener {

	final HistogramPlotDialog dialog;

	HistMinFieldFocusListener(HistogramPlotDialog d) {
		dialog = d;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		dialog.histMinFieldAction();
	}

	@Override
	public void focusLost(FocusEvent evt) {
		dialog.histMinFieldAction();		
	}

}
