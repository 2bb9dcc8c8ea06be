/*
 * Edits the line, symbol and fill settings of a G2dLineProperties. The constructor stacks twelve
 * rows through addRow. setData must be called before fillPanel and savePanel, which do nothing
 * while no properties object is set. fillPanel copies the values into the widgets, and savePanel
 * writes them back. Combo rows follow the code order of their name arrays, so a selected index is
 * saved as the code. A colour is kept as a button's background. The static helpers colorButton,
 * selectIndex and addRow are shared with G2dLineLabelPropertiesPanel.
 */
package hec.gfx2d;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rma.swing.DefaultJPanel;
import rma.util.RmaDrawConst;

/**
 * The Line page of a curve's properties: line, symbols and fill. It edits the properties object
 * given to setData; fillPanel shows it and savePanel writes the fields back into it.
 */
public class G2dLinePropertiesPanel extends DefaultJPanel {

    private G2dLineProperties _props;

    private final JCheckBox _drawLineCheck = new JCheckBox("Draw Line");
    private final JButton _lineColorBtn = colorButton("lineColor");
    /**
     * The model holds Double values (start 1.0, range 0 to 20, step 0.5), so fillPanel passes a
     * double and savePanel narrows the Number to float.
     */
    private final JSpinner _lineWidthSpin = new JSpinner(new SpinnerNumberModel(1.0, 0.0, 20.0, 0.5));
    private final JComboBox _lineStyleCombo = new JComboBox(G2dLineProperties.STYLE_NAMES);
    private final JCheckBox _drawPointsCheck = new JCheckBox("Draw Symbols");
    /**
     * The selected index is saved as the symbol type.
     */
    private final JComboBox _symbolTypeCombo = new JComboBox(Symbol.SYMBOL_NAMES);
    private final JSpinner _symbolSizeSpin = new JSpinner(new SpinnerNumberModel(7.0, 1.0, 50.0, 1.0));
    private final JButton _symbolLineColorBtn = colorButton("symbolLineColor");
    private final JButton _symbolFillColorBtn = colorButton("symbolFillColor");
    private final JComboBox _fillTypeCombo = new JComboBox(G2dLineProperties.FILL_NAMES);
    private final JComboBox _fillPatternCombo = new JComboBox(RmaDrawConst.FILL_PATTERN_NAMES);
    private final JButton _fillColorBtn = colorButton("fillColor");

    public G2dLinePropertiesPanel() {
        setName("Line");
        setLayout(new GridBagLayout());
        addRow(this, null, _drawLineCheck);
        addRow(this, "Line Color:", _lineColorBtn);
        addRow(this, "Line Width:", _lineWidthSpin);
        addRow(this, "Line Style:", _lineStyleCombo);
        addRow(this, null, _drawPointsCheck);
        addRow(this, "Symbol:", _symbolTypeCombo);
        addRow(this, "Symbol Size:", _symbolSizeSpin);
        addRow(this, "Symbol Line Color:", _symbolLineColorBtn);
        addRow(this, "Symbol Fill Color:", _symbolFillColorBtn);
        addRow(this, "Fill:", _fillTypeCombo);
        addRow(this, "Fill Pattern:", _fillPatternCombo);
        addRow(this, "Fill Color:", _fillColorBtn);
    }

    public void setData(G2dLineProperties props) {
        _props = props;
    }

    public void fillPanel() {
        if (_props == null) {
            return;
        }
        _drawLineCheck.setSelected(_props.drawLine());
        _lineColorBtn.setBackground(_props.getLineColor());
        _lineWidthSpin.setValue((double) _props.getLineWidth());
        String style = G2dLineProperties.lookupStyleName(_props.getLinePattern());
        // A dash pattern that matches no style name shows as Solid. Saving then stores Solid's
        // null pattern.
        _lineStyleCombo.setSelectedItem(style == null ? G2dLineProperties.STYLE_NAMES[0] : style);
        _drawPointsCheck.setSelected(_props.drawPoints());
        selectIndex(_symbolTypeCombo, _props.getSymbolType());
        _symbolSizeSpin.setValue((double) _props.getSymbolSize());
        _symbolLineColorBtn.setBackground(_props.getPointLineColor());
        _symbolFillColorBtn.setBackground(_props.getPointFillColor());
        selectIndex(_fillTypeCombo, _props.getFillType());
        selectIndex(_fillPatternCombo, _props.getFillPattern());
        _fillColorBtn.setBackground(_props.getFillColor());
    }

    /**
     * Writes the fields into the properties object.
     * @return true
     */
    public boolean savePanel() {
        if (_props == null) {
            return true;
        }
        _props.setDrawLine(_drawLineCheck.isSelected());
        _props.setLineColor(_lineColorBtn.getBackground());
        _props.setLineWidth(((Number) _lineWidthSpin.getValue()).floatValue());
        // lookupStyle returns a copy of the pattern, so later changes to the saved array leave
        // STYLE_PATTERNS untouched.
        _props.setLinePattern(G2dLineProperties.lookupStyle((String) _lineStyleCombo.getSelectedItem()));
        _props.setDrawPoints(_drawPointsCheck.isSelected());
        _props.setSymbolType(_symbolTypeCombo.getSelectedIndex());
        _props.setSymbolSize(((Number) _symbolSizeSpin.getValue()).floatValue());
        _props.setSymbolLineColor(_symbolLineColorBtn.getBackground());
        _props.setSymbolFillColor(_symbolFillColorBtn.getBackground());
        _props.setFillType(_fillTypeCombo.getSelectedIndex());
        _props.setFillPattern(_fillPatternCombo.getSelectedIndex());
        _props.setFillColor(_fillColorBtn.getBackground());
        return true;
    }

    /** A button showing a colour as its background; a click picks another one. */
    static JButton colorButton(String name) {
        // The blank text gives the button enough width for its colour to show.
        JButton button = new JButton("     ");
        button.setName(name);
        // Opaque, so the background colour is painted.
        button.setOpaque(true);
        button.addActionListener(e -> {
            // The dialog returns null when cancelled, and the old colour is kept.
            Color color = JColorChooser.showDialog(button, "Choose a Color", button.getBackground());
            if (color != null) {
                button.setBackground(color);
            }
        });
        return button;
    }

    /** Selects a code's row of a list of names; a code outside the list selects the first row. */
    static void selectIndex(JComboBox box, int index) {
        // For example, code 5 on a three-row box selects row 0, and so does -1.
        box.setSelectedIndex(index >= 0 && index < box.getItemCount() ? index : 0);
    }

    /**
     * Adds a row to a GridBagLayout panel: a label (none when null), then the fields side by side.
     */
    static void addRow(JPanel panel, String label, Component... fields) {
        GridBagConstraints c = new GridBagConstraints();
        // The component count grows by one or two with each row, so the gridy values increase
        // without repeating but can skip numbers. After the unlabelled first row the count is 1,
        // "Line Color:" gets gridy 1 and the next row gets 3. GridBagLayout gives an empty row no
        // height.
        c.gridy = panel.getComponentCount();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 5, 2, 5);
        c.gridx = 0;
        if (label != null) {
            panel.add(new JLabel(label), c);
        }
        // A flow panel lets several fields share column 1.
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        for (Component field : fields) {
            row.add(field);
        }
        c.gridx = 1;
        // Column 1 takes any spare width, so the labels in column 0 keep their natural width.
        c.weightx = 1.0;
        panel.add(row, c);
    }
}
