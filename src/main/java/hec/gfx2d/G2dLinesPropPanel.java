/*
 * Shows every drawn curve of a list of graph glyphs as a row in a single-selection list, lets the
 * user reorder the rows, and edits the selected curve through tab pages for line, line label,
 * legend item and either data quality or paired data. setCurves fills the list and a parallel list
 * of cloned line properties. Each selection change (valueChanged) saves the pages into the row
 * being left, writes the check boxes back to that row's glyph, and loads the new row. savePanel
 * writes the pages back, rebuilds the caller's glyph list in row order and pushes the cloned
 * properties onto the curve lines and legend items. Row positions in the list model and in
 * _propsVector are matched by index, so moveSelectedCurve moves both together.
 */
package hec.gfx2d;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rma.swing.DefaultJPanel;
import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;

/**
 * Properties panel for editing the curves of a graph.
 */
public class G2dLinesPropPanel extends DefaultJPanel implements ListSelectionListener, ActionListener {

    private JTabbedPane  _tabPane;
    private JLabel _selecterLabel;
    /**
     * List of GlyphListItem rows, one per drawn curve. Its row index is also the index into
     * _propsVector.
     */
    private RmaJList _selecter;
    private JButton _spinUpBtn;
    private JButton _spinDownBtn;

    private G2dLinePropertiesPanel _linePanel;
    private LabelPropertiesPanel _legendPane;
    private G2dLineLabelPropertiesPanel _lineLabelPanel;
    private G2dDataQualityPropertiesPanel2 _qualityPanel;
    private PairedDataPropertiesPanel _pairedDataPanel;
    /**
     * Clones of each row's line properties, added in row order by setCurves. Page edits land here
     * and reach the curve lines only in savePanel.
     */
    private List<G2dLineProperties> _propsVector = new ArrayList<G2dLineProperties>();
    /**
     * The caller's glyph list, held by reference. savePanel removes and re-adds its non-marker
     * glyphs in place.
     */
    private List _glyphVector;

    private RmaJCheckBox _drawCurveCheck;
    private RmaJCheckBox _showInLegendCheck;
    /**
     * The properties object currently loaded into the line and line label pages.
     */
    private G2dLineProperties _properties;
    private RmaJTextField _dssPathTxt;
    private JPanel _pathPanel;
    private JScrollPane _selectorScrollPane;
    /**
     * Row selected before the current one. On the next selection change, its glyph receives the
     * check box states.
     */
    private GlyphListItem _lastItem;
    /**
     * Optional. When null, the legend page is never filled and no legend item is updated on save.
     */
    LegendPanel _legendPanel = null;
    private boolean _isPairedData;

    /**
     * Creates the panel.
     */
    public G2dLinesPropPanel() {
        super();
        setName("Curves");
        buildControls();
        addListeners();
    }

    /**
     * Layout the component controls.
     */
    protected void buildControls() {
        // Grid: label in column 0, list in column 1 spanning rows 0 and 1, up and down buttons in
        // column 2, check boxes in row 2, path row in row 3, tabs in row 4.
        setLayout(new GridBagLayout());
        _selecterLabel = new JLabel("Curves");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.insets(5, 5, 0, 5);
        add(_selecterLabel, c);

        _selecter = new CurveSelecter(this, new RmaListModel(false)); 
        _selecter.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.insets(5, 5, 0, 5);
        _selectorScrollPane = new JScrollPane(_selecter);
        add(_selectorScrollPane, c);

        Insets insets = new Insets(0, 0, 0, 0);

        _spinUpBtn = new JButton(RmaImage.getImageIcon("Images/spinUp2.gif"));
        _spinUpBtn.setToolTipText("Move Curve Up");
        _spinUpBtn.setName("curve_up");
        _spinUpBtn.setEnabled(false);
        _spinUpBtn.setMargin(insets);
        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 0;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.insets(15, 5, 0, 5);
        add(_spinUpBtn, c);

        _spinDownBtn = new JButton(RmaImage.getImageIcon("Images/spinDown2.gif"));
        _spinDownBtn.setToolTipText("Move Curve Down");
        _spinDownBtn.setName("curve_down");
        _spinDownBtn.setEnabled(false);
        _spinDownBtn.setMargin(insets);
        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 1;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.insets(0, 5, 0, 5);
        add(_spinDownBtn, c);

        // c is reused from the down button, so gridwidth stays 1 and the check box row sits under
        // the list only.
        JPanel drawPanel = new JPanel(new GridBagLayout());
        c.gridx = 1;
        c.gridy = 2;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS0000;
        add(drawPanel, c);

        _drawCurveCheck = new RmaJCheckBox("Draw Curve");
        _drawCurveCheck.setEnabled(false);
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = .1;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;
        drawPanel.add(_drawCurveCheck, c);

        _showInLegendCheck = new RmaJCheckBox("Show in Legend");
        _showInLegendCheck.setEnabled(false);
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = .1;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;
        drawPanel.add(_showInLegendCheck, c);

        // The path row spans columns 0 and 1. valueChanged hides it for objects that are neither
        // paired data nor time series.
        _pathPanel = new JPanel(new GridBagLayout());
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS0000;
        add(_pathPanel, c);

        // gridwidth is reset to 1 because c still carries the path panel's span of 2.
        JLabel dssLabel = new JLabel("DSS Path:");
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;
        _pathPanel.add(dssLabel, c);

        _dssPathTxt = new RmaJTextField();
        _dssPathTxt.setEditable(false);
        _dssPathTxt.setBorder(null);
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        _pathPanel.add(_dssPathTxt, c);

        _tabPane = new JTabbedPane();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.insets(5, 5, 0, 5);
        add(_tabPane, c);

        _linePanel = new G2dLinePropertiesPanel();
        _lineLabelPanel = new G2dLineLabelPropertiesPanel();
        _legendPane = new LabelPropertiesPanel();
        _qualityPanel = new G2dDataQualityPropertiesPanel2();
        // Created but not added here. valueChanged swaps it into tab index 3 in place of the
        // quality page for paired data sets.
        _pairedDataPanel = new PairedDataPropertiesPanel();
        // Tab order matters: index 1 is the line label page and index 3 holds the quality or
        // paired-data page. valueChanged and saveTabs test index 3 by position.
        _tabPane.addTab(_linePanel.getName(), _linePanel);
        _tabPane.addTab(_lineLabelPanel.getName(), _lineLabelPanel);
        _tabPane.addTab("Legend Item", _legendPane);
        _tabPane.addTab(_qualityPanel.getName(), _qualityPanel);
    }

    /**
     * Adds listeners to control components.
     */
    protected void addListeners() {
        // The draw check box gets no listener. Its state is read only when a row is left or the
        // panel is saved.
        _selecter.addListSelectionListener(this);
        _spinUpBtn.addActionListener(this);
        _spinDownBtn.addActionListener(this);
        _showInLegendCheck.addActionListener(this);
    }

    /**
     * Called when the spinUpBtn or spinDownBtn is clicked.
     *
     * @param evt ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source == _spinUpBtn) {
            moveSelectedCurve(true);
        }
        else if (source == _spinDownBtn) {
            moveSelectedCurve(false);
        }
    }


    public void setLegendPanel(LegendPanel panel){
        _legendPanel = panel;
    }


    /**
     * Moves the selected curve up or down in the selector.
     * @param up true to move the curve up, false to move it down
     */
    void moveSelectedCurve(boolean up) {
        // Nothing is selected when the index is -1, so there is nothing to move.
        int selectedIndex = _selecter.getSelectedIndex();
        if (selectedIndex < 0) {
            return;
        }
        RmaListModel model = (RmaListModel) _selecter.getModel();
        // The first row cannot move up and the last row cannot move down. Both bounds are checked
        // against the model size.
        if (up && selectedIndex < 1) {
            return;
        }
        else if (!up && selectedIndex == model.size() - 1) {
            return;
        }
        // The value is removed and reinserted at the same index in both the model and
        // _propsVector, so they stay aligned. For example, moving row 2 up removes index 2 from
        // each and inserts at index 1.
        Object value = model.elementAt(selectedIndex);
        G2dLineProperties props = _propsVector.get(selectedIndex);
        model.removeElementAt(selectedIndex);
        _propsVector.remove(selectedIndex);
        if (up) {
            selectedIndex--;
        }
        else {
            selectedIndex++;
        }
        model.insertElementAt(value, selectedIndex);
        _propsVector.add(selectedIndex, props);
        // Reselecting fires valueChanged, which saves the pages into the moved properties object
        // and loads it again at its new row.
        _selecter.setSelectedValue(value, true);
        // Marks the panel as changed so the owning dialog knows there are edits to save.
        setModified(true);
    }

    /**
     * Implements ListSelectionListener interface. Stores the state of the
     * previously selected curve and updates the property panels for the
     * newly selected one.
     * @param evt
     */
    public void valueChanged(ListSelectionEvent evt) {
        // Intermediate events during a drag of the selection are skipped. Only the final selection
        // loads pages.
        if (evt.getValueIsAdjusting()) {
            return;
        }
        // Check box states belong to the row being left and are written to its glyph before the
        // new row replaces them.
        if (_lastItem != null) {
            _lastItem.glyph.getLine().setVisible(_drawCurveCheck.isSelected());
            _lastItem.glyph.setLegendItemsVisible(_showInLegendCheck.isSelected());
        }
        GlyphListItem item = (GlyphListItem) _selecter.getSelectedValue();
        _lastItem = item;
        // With no row, or a row without a glyph, the check boxes are disabled and the pages keep
        // their last data.
        if (item == null) {
            _drawCurveCheck.setEnabled(false);
            _showInLegendCheck.setEnabled(false);
            return;
        }
        G2dGlyph glyph = item.glyph;
        if (glyph == null) {
            _drawCurveCheck.setEnabled(false);
            _showInLegendCheck.setEnabled(false);
            return;
        }
        int curveNum = item.curveNum;

        int selectedIndex = _selecter.getSelectedIndex();
        if (selectedIndex == 0) {
            _spinUpBtn.setEnabled(false);
        }
        else if (selectedIndex == _selecter.getModel().getSize() - 1) {
            _spinDownBtn.setEnabled(false);
        }

        // Reordering is offered only on a curve-0 row, which stands for the whole glyph, and only
        // when there is more than one row. This setting replaces whatever the first/last test
        // above chose.
        if (curveNum != 0 || _selecter.getModel().getSize() == 1) {
            _spinUpBtn.setEnabled(false);
            _spinDownBtn.setEnabled(false);
        }
        else {
            _spinUpBtn.setEnabled(true);
            _spinDownBtn.setEnabled(true);
        }
        // The checkboxes act on the whole glyph through its main line and legend items, so they
        // are offered only on the curve-0 row; other rows show their glyph's state, which is
        // written back to it when the row is left.
        if (curveNum == 0) {
            _drawCurveCheck.setEnabled(true);
            _drawCurveCheck.setSelected(item.glyph.getLine().isVisible());
            _showInLegendCheck.setEnabled(true);
            _showInLegendCheck.setSelected(item.glyph.isLegendItemsVisible());
        }
        else {
            _drawCurveCheck.setEnabled(false);
            _showInLegendCheck.setEnabled(false);
            _showInLegendCheck.setSelected(item.glyph.isLegendItemsVisible());
        }
        int glyphIdx = item.glyphIdx;
        if (glyphIdx >= 0 && glyphIdx < _glyphVector.size()) {
            G2dGlyph graph = (G2dGlyph) _glyphVector.get(glyphIdx);
            if (graph.getLine() instanceof G2dTimeSeriesLine) {
                _tabPane.setEnabledAt(1, true);
            }
            else {
                _tabPane.setEnabledAt(1, true);
            }
        }
        // The new row's cloned properties are looked up by row index.
        G2dLineProperties props = _propsVector.get(selectedIndex);
        // Runs before _properties changes, so the pages write into the row being left rather than
        // the one about to be shown.
        saveTabs();
        // Modified events are suppressed while the pages are filled, so loading a row does not
        // mark the dialog changed. They are switched back on at the end.
        RmaJDialog dialog = (RmaJDialog) SwingUtilities.getAncestorOfClass(RmaJDialog.class, this);
        if (dialog != null) {
            dialog.setIgnoreModifiedEvents(true);
        }
        _properties = props;
        _linePanel.setData(props);
        _lineLabelPanel.setData(props);
        G2dObject g2dObject = glyph.getG2dObject();
        // Paired data shows its path and file name, and puts the paired-data page at tab 3 if the
        // quality page is there. The page is filled from the glyph's draw properties, not the
        // cloned line properties.
        if (g2dObject instanceof PairedDataSet) {
            _pathPanel.setVisible(true);
            PairedDataSet set = (PairedDataSet) g2dObject;
            _dssPathTxt.setText(set.getData().fullName);
            _dssPathTxt.setToolTipText(set.getData().fileName);
            if (_tabPane.getComponentAt(3) == _qualityPanel) {
                _tabPane.remove(_qualityPanel);
                _tabPane.addTab(_pairedDataPanel.getName(), _pairedDataPanel);
            }
            
            if (set.getData() != null) {
                _pairedDataPanel.setData(glyph._drawProp);
                _pairedDataPanel.setShowAllLegendItems(glyph.showAllCurvesOnLegend());
                _pairedDataPanel.setLabelInterval(glyph._drawProp.getLabelInterval());
                _pairedDataPanel.setMajorLineInterval(glyph._drawProp.getMajorMinorInterval());
                _pairedDataPanel.setPlotState(glyph._drawProp.getDrawingMode());
            }
        } 
        else if (g2dObject instanceof TimeSeriesDataSetBase) {
            _pathPanel.setVisible(true);
            TimeSeriesDataSetBase set = (TimeSeriesDataSetBase) g2dObject;
            _dssPathTxt.setText(set.getData().fullName);
            _dssPathTxt.setToolTipText(set.getData().fileName);
            if (_tabPane.getComponentAt(3) == _pairedDataPanel) {
                _tabPane.remove(_pairedDataPanel);
                _tabPane.addTab(_qualityPanel.getName(), _qualityPanel);
            }
            _qualityPanel.setData(props);
            _qualityPanel.fillPanel();
        }
        else {
            _pathPanel.setVisible(false);
        }
        _linePanel.fillPanel();
        if (_legendPanel != null){
            G2dObject g2dObj = item.glyph.getG2dObject();
            // The legend item is found by the glyph's object and curve number.
            LegendItem legendItem = _legendPanel.getLegendItem(g2dObj, curveNum);
            // A row without a legend item leaves the page without data, so savePanel hands no
            // other row's properties to the item it makes for the curve.
            _legendPane.setData(legendItem == null ? null : legendItem.getProperties());
            _legendPane.fillPanel();
        }
        if (_properties != null){
            _drawCurveCheck.setSelected(item.glyph.getLine().isVisible());
        }
        _lineLabelPanel.fillPanel();
        // The quality tab is enabled only when the row's properties allow quality data points.
        if (_tabPane.getComponentAt(3) == _qualityPanel) {
            _tabPane.setEnabledAt(3, props._enableQualityDataPts);
        }
       
        if (dialog != null) {
            dialog.setIgnoreModifiedEvents(false);
        }
    }

    /**
     * Sets the curves.
     * @param glyphs
     */
    void setCurves(List glyphs) {
        // The same model is cleared and refilled, and the cloned properties are cleared with it,
        // so old rows never mix with new ones.
        RmaListModel model = (RmaListModel) _selecter.getModel();
        model.clear();
        _propsVector.clear();
        _spinUpBtn.setEnabled(false);
        _spinDownBtn.setEnabled(false);
        _drawCurveCheck.setEnabled(false);
        _showInLegendCheck.setEnabled(false);

        // A null or empty list leaves an empty selector with every control disabled.
        if ((glyphs == null) || (glyphs.isEmpty())) {
            return;
        }
        // One row is made per drawn curve of each non-marker glyph, carrying the glyph's index in
        // the caller's list. For example, glyph 0 with curves 0 and 1 drawn plus glyph 1 with
        // curve 0 gives rows (0,0), (0,1), (1,0).
        List items = new ArrayList(glyphs.size());
        for (int i = 0; i < glyphs.size(); i++) {
            Object oo = glyphs.get(i);
            if (oo instanceof MarkerlineGlyph) {
                continue;
            }
            G2dGlyph graph = (G2dGlyph) oo;
            for (int k = 0; k < graph.getCurveCount(); k++) {
                if (graph.isCurveDrawn(k)){
                    items.add(new GlyphListItem(this, graph, k, i));
                }
            }
        }

        model.addAll(items);
        _selecter.setModel(model);

        // Moving needs at least two rows. valueChanged refines this once a row is selected.
        if (items.size() > 1) {
            _spinUpBtn.setEnabled(true);
            _spinDownBtn.setEnabled(true);
        }
        _glyphVector = glyphs;
        for (int i = 0; i < items.size(); i++) {
            GlyphListItem item = (GlyphListItem) items.get(i);

            if (item.glyph.getLine(item.curveNum) == null) {
                continue;
            }
            // Cloning keeps page edits off the live line until savePanel copies them back. A curve
            // without a line gets no clone.
            _propsVector.add(item.glyph.getLine(item.curveNum).getProperties().clone());
            // After the loop, the legend check box reflects the last row's glyph. valueChanged
            // then resets it for the selected row.
            _showInLegendCheck.setSelected(item.glyph.isLegendItemsVisible());
        }
        // Going through -1 forces a selection change, so valueChanged runs and loads the first
        // row's pages.
        _selecter.setSelectedIndex(-1);
        _selecter.setSelectedIndex(0);
    }

    /**
     * Saves each page into the properties it was given. Tab 3 holds the quality page, or the
     * paired-data page for a curve of a paired data set.
     */
    private void saveTabs() {
        _linePanel.savePanel();
        _lineLabelPanel.savePanel();
        _legendPane.savePanel();
        if (_tabPane.getComponentAt(3) == _pairedDataPanel) {
            _pairedDataPanel.savePanel();
        } else {
            _qualityPanel.savePanel();
        }
    }

    /**
     * Saves the edits made within the panel to the glyphs and legend items.
     * @return true
     */
    public boolean savePanel() {
        // Saves the pages into the current row's cloned properties before they are copied to the
        // lines below.
        saveTabs();
        // Read before the legend items are refreshed, since it decides whether the font is copied
        // to every legend item.
        boolean legSelected = _legendPane.isAllLabelsCheckSelected();
        GlyphListItem item = (GlyphListItem) _selecter.getSelectedValue();
        // valueChanged writes the check boxes back only when a row is left, so the row still
        // selected is written here.
        if (item != null) {
            item.glyph.getLine().setVisible(_drawCurveCheck.isSelected());
            item.glyph.setLegendItemsVisible(_showInLegendCheck.isSelected());
        }
        // Copy of the rows in their current on-screen order.
        List list = new ArrayList(((RmaListModel) _selecter.getModel()).getVector());
        if (_glyphVector != null) {
            // Removes every non-marker glyph, walking back to front so removals do not shift
            // indexes still to be visited. Marker glyphs keep their places.
            for (int i = _glyphVector.size() - 1; i >= 0; i--) {
                G2dGlyph g2g = (G2dGlyph) _glyphVector.get(i);
                if (g2g instanceof MarkerlineGlyph) {
                    continue;
                }
                _glyphVector.remove(i);
            }
            // Each glyph is re-added once, through its curve-0 row, in row order after the
            // markers. For example, [A, M, B] with rows B0, A0, A1 becomes [M, B, A].
            for (int i = 0; i < list.size(); i++) {
                GlyphListItem curItem = (GlyphListItem) list.get(i);
                if (curItem.curveNum == 0) {
                    _glyphVector.add(curItem.glyph);
                }
            }
            // Cloned properties are copied to the line of the same row by index. Copying stops at
            // the first row with no clone or a null clone.
            for (int i = 0; i < list.size(); i++) {
                GlyphListItem curItem = (GlyphListItem) list.get(i);
                if (i >= _propsVector.size()) {
                    break;
                }
                G2dLineProperties props = _propsVector.get(i);
                if (props == null) {
                    break;
                }
                if (curItem.glyph.getLine(curItem.curveNum) != null) {
                    G2dGlyphDrawProp prop = curItem.glyph._drawProp;
                    // The glyph's draw properties get the same object as well, when it already has
                    // a slot for that curve number.
                    if (curItem.curveNum < prop.lineProperties.size()) {
                        prop.lineProperties.set(curItem.curveNum, props);
                    }
                    curItem.glyph.getLine(curItem.curveNum).setProperties(props);
                }
            }
        }
        if ( _legendPanel != null)
            _legendPanel.refreshLegendItems();
        // The legend page data goes to the selected curve's legend item, or to the glyph's curve-0
        // item when the curve has none.
        item = (GlyphListItem) _selecter.getSelectedValue();
        if (item != null && _legendPanel != null && _legendPane.getData() != null) {
            G2dObject g2dObject = item.glyph.getG2dObject();
            G2dLabelDrawProp data = _legendPane.getData();
            LegendItem legendItem = _legendPanel.getLegendItem(g2dObject, item.curveNum);
            if (legendItem == null){
                legendItem = _legendPanel.getLegendItem(g2dObject, 0);
            }
            if (legendItem != null)
                legendItem.setProperties(data);
            // With the all-labels check set, the page's font is copied to every legend item's
            // properties.
            if (legSelected) {
                List<G2dLabelDrawProp> legendProps =
                        _legendPanel.getProperties(). getLegendItemProperties();
                for (G2dLabelDrawProp prop : legendProps){
                    prop.setFont(data.getFont());
                }
            }
        
        }           

        // Never reports a failure.
        return true;
    }


    /**
     * @return the properties shown for the selected curve, or null before a curve was selected
     */
    public G2dLineProperties getCurveProperties() {
        return _properties;
    }

    /**
     * Hides only the list, its label and the move buttons. The check boxes, path row and tabs stay
     * visible.
     */
    public void setLineSelectorVisible(boolean visible){
        _spinUpBtn.setVisible(visible);
        _spinDownBtn.setVisible(visible);
        _selecterLabel.setVisible(visible);
        _selectorScrollPane.setVisible(visible);
    }

    /**
     * Indexes outside the rows are ignored. A valid index fires valueChanged, which loads that
     * row.
     */
    public void setSelectedLineIndex( int index ){
        if (index < 0)
            return;
        if (index >= _selecter.getItemCount())
            return;

        _selecter.setSelectedIndex( index );

    }

    /**
     * Ignored when the index is outside the existing tabs.
     */
    public void setSelectedTabIndex( int index ){
        if (index < 0 || _tabPane == null || index >= _tabPane.getTabCount())
            return;
        _tabPane.setSelectedIndex(index);
    }


}
