package hec.gfx2d.swing.charts.bar;

import hec.geometry.WorldRect;
import hec.gfx2d.G2dData;
import hec.gfx2d.G2dLineProperties;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rma.util.RMAConst;

/**
 * A set of bars to display in a bar chart. Think as if there is only one group
 * of x-axis categories to display. If a user wishes to display multiple bars
 * per group on a chart, that's ok, we just have to create a bar group data for
 * each bar in the group and each group data object gets spread out between
 * either the left or right half of the x-axis values.
 */
public class BarGroupData extends G2dData {

    /**
     * String with value of "linePropsChanged"
     */
    public static final String LINE_PROPERTIES_CHANGED = "linePropsChanged";

    /**
     * Label visibility and formatter are not part of equals or hashCode; the other fields below
     * are.
     */
    private String _groupName;
    /**
     * Always the size of _bars, and reset whenever the bars are replaced.
     */
    private int _numCategories;
    private int _numGroups;
    private int _groupIndex;
    private final List<BarData> _bars = new ArrayList<>();

    private static final String X_AXIS_NAME = "Location";
    private static final int X_AXIS_TYPE = 5;
    private static final String Y_AXIS_NAME = "Value";
    private static final int Y_AXIS_TYPE = 0;

    private final PropertyChangeSupport _pcs = new PropertyChangeSupport(this);
    private boolean _showLabel;
    private final NumberFormat _valueFormatter;

    /**
     * An empty group with no name, no labels and a whole-number formatter.
     */
    public BarGroupData() {
        this._showLabel = false;
        this._valueFormatter = new DecimalFormat("#0");
    }

    /**
     * @param bars the bars of this group, sorted here by stream order
     * @param numGroups number of groups sharing each category
     * @param groupIndex index of this group within the category
     * @param groupName name of the group
     * @param showLabel if the value labels should be visible
     * @param valueFormatter formatter for the value labels
     */
    public BarGroupData(List<BarData> bars, int numGroups, int groupIndex, String groupName,
            boolean showLabel, NumberFormat valueFormatter) {
        this._groupName = groupName;
        // Each bar is one category, so the category count follows the list size.
        this._numCategories = bars.size();
        this._numGroups = numGroups;
        this._groupIndex = groupIndex;
        this._showLabel = showLabel;
        this._valueFormatter = valueFormatter;

        this._bars.addAll(bars);
        // Stream order drives both the x position and the bounds, which read the first and last
        // entries.
        this._bars.sort(BarData.streamComparator(false));
    }

    /**
     * @return a copy of the bars
     */
    public List<BarData> getBars() {
        // The list is a copy, so callers cannot reorder or resize the group. The BarData objects
        // themselves are shared.
        final List<BarData> bars = new ArrayList<>();
        bars.addAll(_bars);
        return bars;
    }

    /**
     * @return the _groupIndex
     */
    public int getGroupIndex() {
        return _groupIndex;
    }

    /**
     * @param groupIndex the _groupIndex to set
     */
    public void setGroupIndex(int groupIndex) {
        this._groupIndex = groupIndex;
    }

    /**
     * @return the _numGroups
     */
    public int getGroupCount() {
        return _numGroups;
    }

    /**
     * @param numGroups the _numGroups to set
     */
    public void setGroupCount(int numGroups) {
        this._numGroups = numGroups;
    }

    @Override
    public String getName() {
        return _groupName;
    }

    /**
     * @return the name
     */
    public String getGroupName() {
        return _groupName;
    }

    /**
     * @param groupName the name to set
     */
    public void setGroupName(String groupName) {
        this._groupName = groupName;
    }

    /**
     * @param bars the bars to set, sorted here by stream order
     */
    public void setBars(List<BarData> bars) {
        _bars.clear();
        _bars.addAll(bars);
        _bars.sort(BarData.streamComparator(false));
        this._numCategories = _bars.size();
    }

    @Override
    public int getCurveCount() {
        return 1;
    }

    /**
     * The index is ignored because there is only one curve. It yields one value per bar, in stream
     * order.
     */
    @Override
    public double[] getYValues(int i) {
        final double[] yValues = new double[this._numCategories];
        for (int j = 0; j < yValues.length; j++) {
            final BarData next = _bars.get(j);
            yValues[j] = next.getValue();
        }
        return yValues;
    }

    @Override
    public String getXAxisName() {
        return X_AXIS_NAME;
    }

    @Override
    public String getYAxisName() {
        return Y_AXIS_NAME;
    }

    @Override
    public int getXAxisType() {
        return X_AXIS_TYPE;
    }

    @Override
    public int getYAxisType() {
        return Y_AXIS_TYPE;
    }

    @Override
    public void load() {
        // do nothing here.
    }

    @Override
    public void unload() {
        // do nothing here.
    }

    @Override
    public WorldRect getBounds() {
        WorldRect wr;

        // An empty group, or any bar with an invalid stream order or value, gives zero bounds for
        // the whole group.
        if (!_bars.isEmpty() && hasValidValues(_bars)) {
            // Each category fills the world span [order, order + 1). For example, orders 0 to 15
            // give x from 0 to 16, so every bar sits inside its own unit slot.
            double left = _bars.get(0).getStreamOrder();
            double right = _bars.get(_bars.size() - 1).getStreamOrder() + 1; //add one to make

                                                                             // the bars
                                                                             // fit nicely
                                                                             // in the
                                                                             // middle of the
                                                                             // viewport
            double bottom = 0.0;
            // Sorts a copy so _bars stays in stream order. The last entry after the ascending sort
            // is the largest value.
            List<BarData> bars = new ArrayList<>();
            bars.addAll(_bars);
            bars.sort(BarData.valueComparator(false));
            double top = bars.get(bars.size()-1).getValue();
            wr = new WorldRect(left, top, right, bottom);
        } else {
            wr = new WorldRect(0, 0, 0, 0);
        }

        // Stores the result in the inherited field as well as returning it.
        bounds = wr;

        return bounds;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 79 * hash + Objects.hashCode(this._groupName);
        hash = 79 * hash + this._numCategories;
        hash = 79 * hash + this._numGroups;
        hash = 79 * hash + this._groupIndex;
        hash = 79 * hash + Objects.hashCode(this._bars);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BarGroupData other = (BarGroupData) obj;
        if (this._numCategories != other._numCategories) {
            return false;
        }
        if (this._numGroups != other._numGroups) {
            return false;
        }
        if (this._groupIndex != other._groupIndex) {
            return false;
        }
        if (!Objects.equals(this._groupName, other._groupName)) {
            return false;
        }
        return Objects.equals(this._bars, other._bars);
    }

    /**
     * Stops at the first invalid stream order or value.
     */
    private boolean hasValidValues(List<BarData> bars) {
        boolean hasValid = true;
        for (final BarData next : bars) {
            if (!RMAConst.isValidValue(next.getStreamOrder())
                    || !RMAConst.isValidValue(next.getValue().doubleValue())) {
                hasValid = false;
                break;
            }
        }

        return hasValid;
    }

    /**
     * Adds a property change listener.
     *
     * @param l A property change listener.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        _pcs.addPropertyChangeListener(l);
    }

    /**
     * Removes a property change listener.
     *
     * @param l a property change listener.
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        _pcs.removePropertyChangeListener(l);
    }

    /**
     * Stores nothing; it only tells listeners. PropertyChangeSupport fires nothing when old and
     * new are equal and non-null.
     */
    public void setLineProperties(G2dLineProperties oldProperties,
            G2dLineProperties newProperties) {
        _pcs.firePropertyChange(LINE_PROPERTIES_CHANGED, oldProperties, newProperties);
    }

    /**
     * @return the _showLabel
     */
    public boolean showLabel() {
        return _showLabel;
    }

    /**
     * @param showLabel if the label should be visible or not.
     */
    public void setShowLabel(boolean showLabel) {
        this._showLabel = showLabel;
    }

    /**
     * @return the _valueFormatter
     */
    public NumberFormat getValueFormatter() {
        return _valueFormatter;
    }
}
