package hec.gfx2d;

import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rma.swing.DefaultJPanel;

/**
 * The Paired Data page of a curve family's properties: whether every curve has a legend item,
 * every how many curves one is labelled and drawn as a major line, and the drawing mode. The
 * values are handed in by the setters and edited in the fields; savePanel writes the intervals and
 * the drawing mode back into the draw properties given to setData.
 */
public class PairedDataPropertiesPanel extends DefaultJPanel {

    private G2dGlyphDrawProp _drawProp;

    private final JCheckBox _showAllLegendItemsCheck = new JCheckBox("Show All Curves in Legend");
    private final JSpinner _labelIntervalSpin = new JSpinner(new SpinnerNumberModel(1, 0, 1000, 1));
    private final JSpinner _majorLineIntervalSpin = new JSpinner(new SpinnerNumberModel(1, 0, 1000, 1));
    private final JSpinner _plotStateSpin = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));

    public PairedDataPropertiesPanel() {
        setName("Paired Data");
        setLayout(new GridBagLayout());
        G2dLinePropertiesPanel.addRow(this, null, _showAllLegendItemsCheck);
        G2dLinePropertiesPanel.addRow(this, "Label Every:", _labelIntervalSpin);
        G2dLinePropertiesPanel.addRow(this, "Major Line Every:", _majorLineIntervalSpin);
        G2dLinePropertiesPanel.addRow(this, "Drawing Mode:", _plotStateSpin);
    }

    public void setData(G2dGlyphDrawProp drawProp) {
        _drawProp = drawProp;
    }

    public void setShowAllLegendItems(boolean show) {
        _showAllLegendItemsCheck.setSelected(show);
    }

    public void setLabelInterval(int interval) {
        _labelIntervalSpin.setValue(interval);
    }

    public void setMajorLineInterval(int interval) {
        _majorLineIntervalSpin.setValue(interval);
    }

    public void setPlotState(int state) {
        _plotStateSpin.setValue(state);
    }

    /** @return true */
    public boolean savePanel() {
        if (_drawProp != null) {
            _drawProp.labelInterval = ((Number) _labelIntervalSpin.getValue()).intValue();
            _drawProp.majorMinorInterval = ((Number) _majorLineIntervalSpin.getValue()).intValue();
            _drawProp.drawingMode = ((Number) _plotStateSpin.getValue()).intValue();
        }
        return true;
    }
}
