/*
 * Shows the line-label settings of a G2dLineProperties and writes them back. setData must come
 * first, because fillPanel and savePanel do nothing while no properties object is set. fillPanel
 * copies each value into its widget, and savePanel copies each widget back. The combo boxes list
 * the name arrays in code order, so the selected row index is the code that gets saved.
 */
package hec.gfx2d;

import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import rma.swing.DefaultJPanel;

/**
 * The Line Label page of a curve's properties: whether the curve is labelled, the text, where it
 * sits, its font and colour. It edits the properties object given to setData; savePanel writes
 * the fields back into it.
 */
public class G2dLineLabelPropertiesPanel extends DefaultJPanel {

    /**
     * The caller's object is kept, not a copy, so savePanel changes it directly.
     */
    private G2dLineProperties _props;

    private final JCheckBox _hasLabelCheck = new JCheckBox("Show Line Label");
    private final JTextField _labelField = new JTextField(20);
    private final JComboBox _alignCombo = new JComboBox(G2dLineProperties.LABEL_ALIGN_NAMES);
    private final JComboBox _positionCombo = new JComboBox(G2dLineProperties.LABEL_POS_NAMES);
    private final LabelPropertiesPanel.FontFields _fontFields = new LabelPropertiesPanel.FontFields();
    private final JButton _colorBtn = G2dLinePropertiesPanel.colorButton("labelColor");

    public G2dLineLabelPropertiesPanel() {
        setName("Line Label");
        setLayout(new GridBagLayout());
        G2dLinePropertiesPanel.addRow(this, null, _hasLabelCheck);
        G2dLinePropertiesPanel.addRow(this, "Label:", _labelField);
        G2dLinePropertiesPanel.addRow(this, "Alignment:", _alignCombo);
        G2dLinePropertiesPanel.addRow(this, "Position:", _positionCombo);
        _fontFields.addTo(this);
        G2dLinePropertiesPanel.addRow(this, "Color:", _colorBtn);
    }

    public void setData(G2dLineProperties props) {
        _props = props;
    }

    public void fillPanel() {
        if (_props == null) {
            return;
        }
        _hasLabelCheck.setSelected(_props.hasLabel());
        _labelField.setText(_props.getLabel());
        // selectIndex picks the first row for a code outside the name array.
        G2dLinePropertiesPanel.selectIndex(_alignCombo, _props.getLabelAlignment());
        G2dLinePropertiesPanel.selectIndex(_positionCombo, _props.getLabelPosition());
        _fontFields.show(_props.getLabelFont());
        // The button's background holds the colour; the colour chooser changes it, and savePanel
        // reads it back.
        _colorBtn.setBackground(_props.getLabelColor());
    }

    /** @return true */
    public boolean savePanel() {
        // With nothing to save, it still reports success.
        if (_props == null) {
            return true;
        }
        _props.setHasLabel(_hasLabelCheck.isSelected());
        // G2dLineProperties has no label setter, so the field is set directly.
        _props._label = _labelField.getText();
        _props.setLabelAlignment(_alignCombo.getSelectedIndex());
        _props.setLabelPosition(_positionCombo.getSelectedIndex());
        _props.setLabelFont(_fontFields.read());
        _props.setLabelColor(_colorBtn.getBackground());
        return true;
    }
}
