/*
 * Calls the dialog's histMaxFieldAction whenever the watched component gains or loses focus, so
 * both transitions trigger the same handling.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class HistMaxFieldFocusListener implements FocusListener {

	final HistogramPlotDialog dialog;

	HistMaxFieldFocusListener(HistogramPlotDialog d) {
		dialog = d;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		dialog.histMaxFieldAction();
	}

	@Override
	public void focusLost(FocusEvent evt) {
		dialog.histMaxFieldAction();		
	}

}
