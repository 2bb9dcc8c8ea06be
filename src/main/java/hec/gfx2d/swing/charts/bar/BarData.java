package hec.gfx2d.swing.charts.bar;

import java.util.Comparator;
import java.util.Objects;

/**
 * One bar: a value at a location. The stream order places the bar in its category slot on the
 * x axis; the location names that category.
 */
public class BarData {

    private final int _streamOrder;
    private final String _location;
    /**
     * NaN until set, which makes the bar's group invalid for bounds.
     */
    private double _value = Double.NaN;

    public BarData(int streamOrder, String location) {
        this._streamOrder = streamOrder;
        this._location = location;
    }

    public int getStreamOrder() {
        return _streamOrder;
    }

    public String getLocation() {
        return _location;
    }

    public Double getValue() {
        return _value;
    }

    public void setValue(double value) {
        this._value = value;
    }

    /**
     * @param descending true for the highest stream order first
     */
    public static Comparator<BarData> streamComparator(boolean descending) {
        final Comparator<BarData> comparator = Comparator.comparingInt(BarData::getStreamOrder);
        return descending ? comparator.reversed() : comparator;
    }

    /**
     * @param descending true for the highest value first
     */
    public static Comparator<BarData> valueComparator(boolean descending) {
        final Comparator<BarData> comparator = Comparator.comparingDouble(bar -> bar._value);
        return descending ? comparator.reversed() : comparator;
    }

    @Override
    public int hashCode() {
        return Objects.hash(_streamOrder, _location, _value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final BarData other = (BarData) obj;
        return _streamOrder == other._streamOrder
                && Double.compare(_value, other._value) == 0
                && Objects.equals(_location, other._location);
    }
}
