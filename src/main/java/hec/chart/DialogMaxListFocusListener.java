/*
 * Routes every focus gain and loss on the watched component to the dialog's
 * histMaxFieldActionList; the same call on both events means it runs twice per visit.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class DialogMaxListFocusListener implements FocusListener
{
    final HistogramOptionsDialog dialog;

    DialogMaxListFocusListener(HistogramOptionsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        dialog.histMaxFieldActionList();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        dialog.histMaxFieldActionList();
    }
}
