/*
 * Runs the options panel's binsFieldActionList when the watched component gains focus and again
 * when it loses it, so that method must tolerate repeated calls.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelBinsListFocusListener implements FocusListener
{
    final HistogramOptionsPanel panel;

    PanelBinsListFocusListener(HistogramOptionsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        panel.binsFieldActionList();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        panel.binsFieldActionList();
    }
}
