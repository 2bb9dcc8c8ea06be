/*
 * Calls the options panel's histMinFieldAction when the watched component gains focus and again
 * when it loses it, so it must be safe to repeat.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelMinFocusListener implements FocusListener
{
    final HistogramOptionsPanel panel;

    PanelMinFocusListener(HistogramOptionsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        panel.histMinFieldAction();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        panel.histMinFieldAction();
    }
    
}
