/*
 * Calls the options panel's binsFieldAction each time the watched component gains or loses focus,
 * so one visit to the field runs it twice.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelBinsFocusListener implements FocusListener
{
    final HistogramOptionsPanel panel;

    PanelBinsFocusListener(HistogramOptionsPanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void focusGained(FocusEvent fe)
    {
        panel.binsFieldAction();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        panel.binsFieldAction();
    }
}
