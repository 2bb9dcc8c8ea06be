/*
 * Edits an AxisTicsDrawProp in place. The constructor lays out one row per setting and loads each
 * control from the object. savePanel then copies every control back into that same object, so
 * nothing changes in the object until savePanel runs.
 */
package hec.gfx2d;

import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rma.swing.DefaultJPanel;

/**
 * A page editing the drawing properties of axis tics: whether the major tics and their labels are
 * drawn, the tic length, the colour and the tic label font. savePanel writes the fields back.
 */
public class AxisTicsPropertiesPanel extends DefaultJPanel {

    private final AxisTicsDrawProp _data;

    private final JCheckBox _ticsCheck = new JCheckBox("Draw Major Tics");
    private final JCheckBox _labelsCheck = new JCheckBox("Draw Tic Labels");
    private final JSpinner _lengthSpin = new JSpinner(new SpinnerNumberModel(5, 0, 50, 1));
    /**
     * The chosen colour lives as the button's background: the constructor sets it from the data
     * and savePanel reads it back.
     */
    private final JButton _colorBtn = G2dLinePropertiesPanel.colorButton("axisTicColor");
    private final LabelPropertiesPanel.FontFields _fontFields = new LabelPropertiesPanel.FontFields();

    public AxisTicsPropertiesPanel(AxisTicsDrawProp data) {
        _data = data;
        setName("Tics");
        setLayout(new GridBagLayout());
        G2dLinePropertiesPanel.addRow(this, null, _ticsCheck);
        G2dLinePropertiesPanel.addRow(this, null, _labelsCheck);
        G2dLinePropertiesPanel.addRow(this, "Tic Length:", _lengthSpin);
        G2dLinePropertiesPanel.addRow(this, "Color:", _colorBtn);
        _fontFields.addTo(this);
        _ticsCheck.setSelected(data.drawMajorTics);
        _labelsCheck.setSelected(data.drawMajorTicLabels);
        _lengthSpin.setValue(data.majorTicLength);
        _colorBtn.setBackground(data.axisTicColor);
        // The three separate font fields are joined into one font through the shared G2dFont
        // cache, so the font fields can show it.
        _fontFields.show(G2dFont.newFont(data.getMajorTicFontFamily(), data.getMajorTicFontStyle(),
                data.getMajorTicFontSize()));
    }

    /** @return true */
    public boolean savePanel() {
        _data.drawMajorTics = _ticsCheck.isSelected();
        _data.drawMajorTicLabels = _labelsCheck.isSelected();
        // The spinner's model yields a Number, so it is narrowed to int here.
        _data.majorTicLength = ((Number) _lengthSpin.getValue()).intValue();
        _data.axisTicColor = _colorBtn.getBackground();
        // The font is split back into family, style and size, the same three fields the
        // constructor combined.
        Font font = _fontFields.read();
        _data._majorTicFontFamily = font.getFamily();
        _data._majorTicFontStyle = font.getStyle();
        _data._majorTicFontSize = font.getSize();
        return true;
    }
}
