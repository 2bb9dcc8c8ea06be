package hec.gfx2d;

import java.awt.GridBagLayout;

import javax.swing.JCheckBox;

import rma.swing.DefaultJPanel;

/**
 * The Quality page of a time-series curve's properties: whether the points of the data's quality
 * flags are drawn. It edits the properties object given to setData; savePanel writes the field
 * back into it.
 */
public class G2dDataQualityPropertiesPanel2 extends DefaultJPanel {

    private G2dLineProperties _props;

    private final JCheckBox _qualityCheck = new JCheckBox("Show Quality Data Points");

    public G2dDataQualityPropertiesPanel2() {
        setName("Quality");
        setLayout(new GridBagLayout());
        G2dLinePropertiesPanel.addRow(this, null, _qualityCheck);
    }

    public void setData(G2dLineProperties props) {
        _props = props;
    }

    public void fillPanel() {
        if (_props != null) {
            _qualityCheck.setSelected(_props._enableQualityDataPts);
        }
    }

    /** @return true */
    public boolean savePanel() {
        if (_props != null) {
            _props._enableQualityDataPts = _qualityCheck.isSelected();
        }
        return true;
    }
}
