package hec.gfx2d;

import hec.io.DataContainer;

import java.awt.Color;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The line properties of each kind of data, by data type name ("CONFIDENCE LIMITS", "EXPECTED
 * PROBABILITY"), from one shared factory.
 */
public class DataTypeFactory {

    private static final DataTypeFactory _factory = new DataTypeFactory();

    private final Map<String, G2dLineProperties> _types = new HashMap<String, G2dLineProperties>();

    DataTypeFactory() {
        addType("CONFIDENCE LIMITS", Color.red, new float[] {6f, 6f});
        addType("EXPECTED PROBABILITY", Color.blue, new float[] {3f, 3f});
    }

    private void addType(String dataType, Color color, float[] pattern) {
        G2dLineProperties prop = new G2dLineProperties();
        prop.setLineColor(color);
        prop.setLineWidth(2f);
        prop.setLinePattern(pattern);
        _types.put(dataType, prop);
    }

    public static DataTypeFactory getFactory() {
        return _factory;
    }

    /**
     * @param dc
     *            the data drawn; the properties depend on the type name alone
     * @param dataType
     *            the data type name, case ignored
     * @param useDefault
     *            whether a type without properties of its own gets the default properties
     * @return a copy of the type's properties; for another type the default properties, or null
     *         when useDefault is false
     */
    public G2dLineProperties getLineProperties(DataContainer dc, String dataType, boolean useDefault) {
        G2dLineProperties prop = dataType == null ? null : _types.get(dataType.toUpperCase(Locale.ROOT));
        if (prop != null) return prop.clone();
        return useDefault ? new G2dLineProperties() : null;
    }
}
