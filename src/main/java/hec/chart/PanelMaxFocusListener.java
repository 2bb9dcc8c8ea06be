/*
 * Hands both focus gain and focus loss on the watched component to the panel's histMaxFieldAction,
 * so it runs on every entry and exit.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelMaxFocusListener implements FocusListener
{
    final HistogramOptionsPanel panel;

    PanelMaxFocusListener(HistogramOptionsPanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void focusGained(FocusEvent fe)
    {
        panel.histMaxFieldAction();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        panel.histMaxFieldAction();
    }
}
