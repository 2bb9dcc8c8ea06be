/*
 * Calls the options dialog's binsFieldAction each time the watched component gains or loses focus,
 * so one visit to the field runs it twice.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class DialogBinsFocusListener implements FocusListener
{
    final HistogramOptionsDialog dialog;

    DialogBinsFocusListener(HistogramOptionsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.binsFieldAction();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        dialog.binsFieldAction();
    }
    
    
}
