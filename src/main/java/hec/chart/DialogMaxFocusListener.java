/*
 * Hands both focus gain and focus loss on the watched component to the dialog's
 * histMaxFieldAction, so the handler runs on every entry and every exit.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class DialogMaxFocusListener implements FocusListener
{
    final HistogramOptionsDialog dialog;

    DialogMaxFocusListener(HistogramOptionsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.histMaxFieldAction();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        dialog.histMaxFieldAction();
    }
    
    
}
