/*
 * Sends both focus gain and focus loss on the watched component to the panel's
 * histMinFieldActionList, so that method runs once on entry and once on exit.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelMinListFocusListener implements FocusListener
{
    final HistogramOptionsPanel panel;

    PanelMinListFocusListener(HistogramOptionsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        panel.histMinFieldActionList();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        panel.histMinFieldActionList();
    }
}
