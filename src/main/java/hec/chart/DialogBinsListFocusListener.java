/*
 * Runs the options dialog's binsFieldActionList when the watched component gains focus and again
 * when it loses it, so that method must tolerate repeated calls.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class DialogBinsListFocusListener implements FocusListener
{
    final HistogramOptionsDialog dialog;

    DialogBinsListFocusListener(HistogramOptionsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.binsFieldActionList();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        dialog.binsFieldActionList();
    }
    
}
