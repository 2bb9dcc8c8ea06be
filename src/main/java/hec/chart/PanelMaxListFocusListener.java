/*
 * Routes every focus gain and loss on the watched component to the panel's histMaxFieldActionList;
 * the same call on both events means it runs twice per visit.
 */
package hec.chart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelMaxListFocusListener implements FocusListener
{
    final HistogramOptionsPanel panel;

    PanelMaxListFocusListener(HistogramOptionsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
        panel.histMaxFieldActionList();
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        panel.histMaxFieldActionList();
    }
    
}
