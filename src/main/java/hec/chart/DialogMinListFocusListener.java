/*
 * Sends both focus gain and focus loss on the watched component to the dialog's
 * histMinFieldActionList, so that method runs once on entry and once on exit.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class DialogMinListFocusListener implements FocusListener
{
    final HistogramOptionsDialog dialog;

    DialogMinListFocusListener(HistogramOptionsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.histMinFieldActionList();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        dialog.histMinFieldActionList();
    }
    
}
