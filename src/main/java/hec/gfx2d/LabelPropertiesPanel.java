/*
 * Holds the Label page: setData points it at a G2dLabelDrawProp, fillPanel copies that object's
 * values into the check box, text field, font fields and colour button, and savePanel copies them
 * back. FontFields converts between a Font and its family, style and size controls. The page only
 * reports the all-labels check box to callers and does not apply it itself.
 */
package hec.gfx2d;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import rma.swing.DefaultJPanel;

/**
 * A page editing a text label's drawing properties (a legend item's): its text, font and colour.
 * It edits the object given to setData; savePanel writes the fields back into it.
 */
public class LabelPropertiesPanel extends DefaultJPanel {

    private G2dLabelDrawProp _data;

    private final JCheckBox _showLabelCheck = new JCheckBox("Show Label");
    private final JTextField _textField = new JTextField(20);
    private final FontFields _fontFields = new FontFields();
    /**
     * The chosen colour is kept as this button's background: fillPanel sets it and savePanel reads
     * it back.
     */
    private final JButton _colorBtn = G2dLinePropertiesPanel.colorButton("textColor");
    private final JCheckBox _allLabelsCheck = new JCheckBox("Use this font for all legend items");

    public LabelPropertiesPanel() {
        setName("Label");
        setLayout(new GridBagLayout());
        G2dLinePropertiesPanel.addRow(this, null, _showLabelCheck);
        G2dLinePropertiesPanel.addRow(this, "Text:", _textField);
        _fontFields.addTo(this);
        G2dLinePropertiesPanel.addRow(this, "Color:", _colorBtn);
        G2dLinePropertiesPanel.addRow(this, null, _allLabelsCheck);
    }

    public void setData(G2dLabelDrawProp data) {
        _data = data;
    }

    public G2dLabelDrawProp getData() {
        return _data;
    }

    /**
     * Call after setData; with no data the fields keep whatever they already show.
     */
    public void fillPanel() {
        if (_data == null) {
            return;
        }
        _showLabelCheck.setSelected(_data.showLabel);
        _textField.setText(_data.text);
        _fontFields.show(_data.getFont());
        _colorBtn.setBackground(_data.textColor);
    }

    /** @return true */
    public boolean savePanel() {
        // With no data nothing is written, and the page still reports success.
        if (_data == null) {
            return true;
        }
        _data.showLabel = _showLabelCheck.isSelected();
        _data.text = _textField.getText();
        _data.setFont(_fontFields.read());
        _data.textColor = _colorBtn.getBackground();
        return true;
    }

    public boolean isAllLabelsCheckVisible() {
        return _allLabelsCheck.isVisible();
    }

    public boolean isAllLabelsCheckSelected() {
        return _allLabelsCheck.isSelected();
    }

    /** Family, style and size fields of a font. */
    static class FontFields {
        /**
         * The order makes each index equal Font's style code: PLAIN 0, BOLD 1, ITALIC 2,
         * BOLD|ITALIC 3.
         */
        static final String[] STYLE_NAMES = {"Plain", "Bold", "Italic", "Bold Italic"};

        /**
         * Editable, so a family not in the installed list can still be typed or shown by
         * setSelectedItem.
         */
        final JComboBox family = new JComboBox(
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        /** Indexed by the Font style code. */
        final JComboBox style = new JComboBox(STYLE_NAMES);
        final JSpinner size = new JSpinner(new SpinnerNumberModel(12, 1, 200, 1));

        FontFields() {
            family.setEditable(true);
        }

        void addTo(JPanel panel) {
            G2dLinePropertiesPanel.addRow(panel, "Font:", family, style, size);
        }

        void show(Font font) {
            family.setSelectedItem(font.getFamily());
            // Works because the style list is in style code order, e.g. a bold italic font (3)
            // selects "Bold Italic".
            style.setSelectedIndex(font.getStyle());
            size.setValue(font.getSize());
        }

        Font read() {
            // Reads the typed or chosen family, the style index as the style code, and the
            // spinner's number as the point size.
            return G2dFont.newFont((String) family.getSelectedItem(), style.getSelectedIndex(),
                    ((Number) size.getValue()).intValue());
        }
    }
}
