package hec.gfx2d.swing.charts.bar;

import hec.geometry.CategoryAxis;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dPanel;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JFrame;

/**
 * A panel for drawing bars. The bars in a bar chart do not line up to gaps
 * between values on the x-axis, they are placed in the middle of them. The
 * x-axis category names are taken from the locations of the BarData objects.
 */
public class G2dBarPlot extends G2dPanel {

    /**
     * A copy of the list last passed in, so the caller's list is never cleared and later changes
     * to it are seen. It is compared by equals to skip rebuilds.
     */
    private List<BarGroupData> _barGroupData;
    /**
     * Clones of the supplied properties, padded with generated entries up to the data size.
     */
    private List _barProperties;

    public G2dBarPlot() {
        setLayout(new GridBagLayout());
        buildDefaultComponents();
    }

    /**
     * Turn a list of BarGroupData and build BarGroupGlyph's This will call
     * buildDefaultComponents() if this non-existing or invalid.
     *
     * @param data a list of *G2dData* objects
     */
    @Override
    public void buildComponents(List data) {
        buildComponents(data, true, true);
    }

    /**
     * Turn a list of BarGroupData and build BarGroupGlyph's This will call
     * buildDefaultComponents() if this non-existing or invalid.
     *
     * @param data a list of *G2dData* objects
     * @param maintainInView passed on to the base panel
     * @param maintainInScroll passed on to the base panel
     */
    @Override
    public void buildComponents(List data, boolean maintainInView,
            boolean maintainInScroll) {
        if (data == null || data.size() < 1) {
            buildDefaultComponents();
        } else {
            // With no properties supplied, every entry comes from the color producer.
            List props = new ArrayList();
            props = copyProperties(props, data.size());
            buildComponents(data, props, maintainInView, maintainInScroll);
        }
    }

    /**
     * Turn a list of G2dData objects and a list of properties and build
     * G2dGlyph's This will call buildDefaultComponents() if this non-existing
     * or invalid.
     *
     * @param data a list of *G2dData* objects
     * @param props a list of *G2dLineProperties* matching the data
     */
    @Override
    public void buildComponents(List data, List props) {
        buildComponents(data, props, true, true);
    }

    /**
     * Clears the bar group data and builds the default components, unless the
     * bar group data is already empty.
     */
    @Override
    public void buildDefaultComponents() {

        // A null list, as on the first call from the constructor, always builds. An already empty
        // list skips the rebuild.
        if (_barGroupData == null || !_barGroupData.isEmpty()) {
            if (_barGroupData == null) {
                _barGroupData = new ArrayList<>();
            }
            _barGroupData.clear();
            super.buildDefaultComponents();
        }
    }

    /**
     * Turn a list of BarGroupData into BarGroupGlyphs
     *
     * @param data a list of BarGroupData objects
     * @param props a list of G2dLineProperties objects corresponding to every
     * piece of BarGroupData
     * @param maintainInView passed on to the base panel
     * @param maintainInScroll passed on to the base panel
     */
    @Override
    public void buildComponents(List data, List props, boolean maintainInView,
            boolean maintainInScroll) {
        if (data == null || data.size() < 1) {
            buildDefaultComponents();
        } else if (Objects.equals(_barGroupData, data)
                && Objects.equals(_barProperties, props)) {
            // nothing changed, no rebuild needed
        } else {
            _barGroupData = new ArrayList<>(data);
            _barProperties = copyProperties(props, data.size());

            super.buildComponents(data, _barProperties, maintainInView, maintainInScroll);
            // Category names come from the bars, so they are refreshed after each rebuild.
            updateCategoryNames(data);
        }
    }

    private List copyProperties(List props, int dataSize) {
        List indexedProperties = new ArrayList();

        for (Object object : props) {
            Object properties = object;
            // Clones the line properties so later edits by the caller do not change what is
            // plotted. Other objects are kept as they are.
            if (object instanceof G2dLineProperties) {
                properties = ((G2dLineProperties) object).clone();
            }

            indexedProperties.add(properties);

        }

        // Extra entries beyond the data size are kept. A shortfall is filled from the producer,
        // restarted at the supplied count. For example, 1 entry and 3 groups gives restart(1) and
        // two generated entries.
        if (indexedProperties.size() < dataSize) {
            ColorProducer produceColors = new ColorProducer();
            produceColors.restart(indexedProperties.size());

            for (int i = dataSize - indexedProperties.size(); i > 0; i--) {
                indexedProperties.add(produceColors.next());
            }
        }
        return indexedProperties;
    }

    private void updateCategoryNames(List data) {
        // Maps stream order to location. When groups share a stream order, the group later in the
        // list wins. Items that are not BarGroupData are ignored.
        Map map = new HashMap();
        for (Object g2dData : data) {
            if (g2dData instanceof BarGroupData) {
                BarGroupData groupData = (BarGroupData) g2dData;
                for (BarData next : groupData.getBars()) {
                    map.put(next.getStreamOrder(), next.getLocation());
                }
            }
        }

        // The first viewport's "x1" axis must be a CategoryAxis, or the cast throws.
        final CategoryAxis xAxis = (CategoryAxis)getViewports()[0].getAxis("x1");
        xAxis.setCategoryNames(map);
    }

    public static void main(String[] args) {
        final List data = new ArrayList();
        final List rawData1 = new ArrayList();

        final BarData data1 = new BarData(0, "ACTT2");
        final BarData data2 = new BarData(1, "LEWT2");
        final BarData data3 = new BarData(2, "ACTT2");
        final BarData data4 = new BarData(3, "LEWT2");
        final BarData data5 = new BarData(4, "ACTT2");
        final BarData data6 = new BarData(5, "LEWT2");
        final BarData data7 = new BarData(6, "ACTT2");
        final BarData data8 = new BarData(7, "LEWT2");
        final BarData data9 = new BarData(8, "ACTT2");
        final BarData data10 = new BarData(9, "LEWT2");
        final BarData data11 = new BarData(10, "ACTT2");
        final BarData data12 = new BarData(11, "LEWT2");
        final BarData data13 = new BarData(12, "ACTT2");
        final BarData data14 = new BarData(13, "LEWT2");
        final BarData data15 = new BarData(14, "ACTT2");
        final BarData data16 = new BarData(15, "LEWT2");
        
        data1.setValue(10.0);
        data2.setValue(20.0);
        data3.setValue(15.0);
        data4.setValue(160.0);
        data5.setValue(1.0);
        data6.setValue(10.0);
        data7.setValue(95.0);
        data8.setValue(50.0);
        data9.setValue(75.0);
        data10.setValue(30.0);
        data11.setValue(88.0);
        data12.setValue(44.0);
        data13.setValue(16.0);
        data14.setValue(126.0);
        data15.setValue(140.0);
        data16.setValue(101.0);

        rawData1.add(data1);
        rawData1.add(data2);
        rawData1.add(data3);
        rawData1.add(data4);
        rawData1.add(data5);
        rawData1.add(data6);
        rawData1.add(data7);
        rawData1.add(data8);
        rawData1.add(data9);
        rawData1.add(data10);
        rawData1.add(data11);
        rawData1.add(data12);
        rawData1.add(data13);
        rawData1.add(data14);
        rawData1.add(data15);
        rawData1.add(data16);

        final List rawData2 = new ArrayList();
        rawData2.add(data1);
        rawData2.add(data2);
        rawData2.add(data3);
        rawData2.add(data4);
        rawData2.add(data5);
        rawData2.add(data6);
        rawData2.add(data7);
        rawData2.add(data8);
        rawData2.add(data9);
        rawData2.add(data10);
        rawData2.add(data11);
        rawData2.add(data12);
        rawData2.add(data13);
        rawData2.add(data14);
        rawData2.add(data15);
        rawData2.add(data16);
        
        // Both groups share the same bars. As index 0 and 1 of 2, they sit side by side in the
        // left and right halves of every category.
        final BarGroupData barGroupData1 = new BarGroupData(rawData1, 2, 0, "totals", false, new DecimalFormat("#0"));
        final BarGroupData barGroupData2 = new BarGroupData(rawData2, 2, 1, "used", false, new DecimalFormat("#0"));
        // Prints the property name whenever the properties dialog applies a change to either
        // group.
        barGroupData1.addPropertyChangeListener(G2dBarPlot::printEvent0);
        barGroupData2.addPropertyChangeListener(G2dBarPlot::printEvent1);

        data.add(barGroupData1);
        data.add(barGroupData2);

        G2dBarPlot plot = new G2dBarPlot();
        plot.buildComponents(data);
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(plot);
        frame.setSize(300, 300);
        frame.setVisible(true);

    }

    private static void printEvent1(PropertyChangeEvent evt) {
        System.out.println("Received event1: " + evt.getPropertyName());
    }

    private static void printEvent0(PropertyChangeEvent evt) {
        System.out.println("Received event0: " + evt.getPropertyName());
    }
}
