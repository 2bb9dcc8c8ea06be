/*
 * Calls the options dialog's histMinFieldAction whenever the watched component gains focus and
 * again when it loses it, so it must be safe to repeat.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class DialogMinFocusListener implements FocusListener
{
    final HistogramOptionsDialog dialog;

    DialogMinFocusListener(HistogramOptionsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.histMinFieldAction();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        dialog.histMinFieldAction();
    }
    
}
