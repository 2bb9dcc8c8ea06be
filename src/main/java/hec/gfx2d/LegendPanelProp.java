/*
 * Holds the settings of a plot legend and moves them between objects, a class-wide table of
 * defaults, and a text format. The settings are the title, left and right label props, the legend
 * item label props, position and visibility. The text format is key=value lines with nested
 * Begin/End blocks. The static block fills the defaults under the "Legend_" prefix, and the
 * constructors read from that table; setDefaults and loadDefaults change the table, so new objects
 * start from whatever defaults were set last. writeDefaults and loadDefaults are the pair for the
 * defaults file, writeProperties and readProperties the pair for one object, and nested label
 * blocks are handed to G2dLabelDrawProp to write and read up to their End tag.
 */
package hec.gfx2d;

import hec.io.AsciiSerializable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

/**
 * Class for storing properties in a legend panel
 *
 */
public class LegendPanelProp
    extends PlotProperties
    implements AsciiSerializable {
    /**
     * Each has*Text flag is kept apart from its label prop; writeProperties writes the prop block
     * whether the flag is set or not.
     */
    public boolean hasTitleText;
    public G2dLabelDrawProp titleTextProp = new G2dLabelDrawProp();
    public boolean hasLeftText;
    public G2dLabelDrawProp leftTextProp = new G2dLabelDrawProp();
    public boolean hasRightText;
    public G2dLabelDrawProp rightTextProp = new G2dLabelDrawProp();
    /**
     * Raw Vector holding one G2dLabelDrawProp per legend item; writeProperties casts each element
     * to that type and readProperties appends to it.
     */
    public Vector legendItemPropVec = new Vector();

    /**
     * Set from the same legendPosition default as legendPosition and copied by set(), but neither
     * written by writeProperties nor read by readProperties.
     */
    public int layoutPosition = 0;
    public int legendPosition;
    public boolean legendVisible = true;

    /**
     * Prefix joined to each key name below to form its key in the defaults table, e.g. "Legend_" +
     * "hasTitleText" gives "Legend_hasTitleText"; the text format uses the bare names.
     */
    private static final String CLS_NAME = "Legend_";
    private static final String HAS_TITLE_TEXT = "hasTitleText";
    private static final String HAS_LEFT_TEXT = "hasLeftText";
    private static final String HAS_RIGHT_TEXT = "hasRightText";

    private static final String LEFT_TEXT = "leftText";
    private static final String RIGHT_TEXT = "rightText";
    private static final String TITLE_TEXT = "titleText";

    private static final String LEFT_ICON_PATH = "leftIconPath";
    private static final String RIGHT_ICON_PATH = "rightIconPath";

    private static final String LEGEND_VISIBLE = "legendVisible";
    private static final String LEGEND_POSITION = "legendPosition";

    /**
     * Table keys of the four label-prop defaults; they never appear in the text, where literal
     * tags such as "LegendLabel Begin" mark those blocks.
     */
    private static final String LEGEND_LABEL = "legendLabel";
    private static final String LEGEND_TITLE = "LegendTitle";
    private static final String LEFT_TEXT_PROP = "LeftTextProp";
    private static final String RIGHT_TEXT_PROP = "RightTextProp";

    /**
     * Constructor of LegendPanelProp
     */
    public LegendPanelProp() {
        // Starts from the defaults currently registered under the "Legend_" prefix.
        this(CLS_NAME);
    }

    /**
     * Copy constructor of LegendPanelProp
     *
     * @param thisLpp legend panel prop.
     */
    public LegendPanelProp(LegendPanelProp thisLpp) {
        // The fields start from the defaults; set() then copies every field from thisLpp.
        this(CLS_NAME);
        this.set(thisLpp);
    }

    /**
     * Constructor of LegendPanelProp
     *
     * @param clsName class name prefix.
     */
    private LegendPanelProp(String clsName) {

        // Every field is read from the defaults table under clsName, so those keys must already be
        // registered; for "Legend_" the static block does that at class load.
        hasTitleText = getDefaultBoolean(clsName + HAS_TITLE_TEXT);

        hasRightText = getDefaultBoolean(clsName + HAS_RIGHT_TEXT);
        hasLeftText = getDefaultBoolean(clsName + HAS_LEFT_TEXT);

        this.rightTextProp.text = getDefaultString(clsName + RIGHT_TEXT);

        this.leftTextProp.iconPath = getDefaultString(clsName + LEFT_ICON_PATH);
        this.rightTextProp.iconPath = getDefaultString(clsName + RIGHT_ICON_PATH);
       
        // Both positions come from the single legendPosition default.
        this.layoutPosition = getDefaultInt(clsName + LEGEND_POSITION);
        this.legendPosition = getDefaultInt(clsName + LEGEND_POSITION);

        this.legendVisible = getDefaultBoolean(clsName + LEGEND_VISIBLE);
        // Copies of the default label props, so editing this object leaves the defaults as they are.
        this.titleTextProp = (G2dLabelDrawProp) ((G2dLabelDrawProp) getDefaultObject(
            clsName + LEGEND_TITLE)).getClone();
        this.leftTextProp = (G2dLabelDrawProp) ((G2dLabelDrawProp) getDefaultObject(
            clsName + LEFT_TEXT_PROP)).getClone();
        this.rightTextProp = (G2dLabelDrawProp) ((G2dLabelDrawProp) getDefaultObject(
            clsName + RIGHT_TEXT_PROP)).getClone();
       
    }

    /**
     * Static initializer of the class
     */
    static {
        // Runs once when the class loads, before any constructor can read the defaults.
        initDefaults();
    }

    /**
     * Static method for initalizing the properties.
     */
    static void initDefaults() {
        init(CLS_NAME);
    }

    /**
     * Static method for initalizing the properties.
     */
    protected static void init(String clsPrefix) {

        // Registers every default under clsPrefix; calling it with another prefix sets up a
        // separate set of defaults beside these.
        setDefault(clsPrefix + HAS_TITLE_TEXT, false);
        setDefault(clsPrefix + HAS_RIGHT_TEXT, false);
        setDefault(clsPrefix + HAS_LEFT_TEXT, false);

        setDefault(clsPrefix + LEFT_TEXT, "");
        setDefault(clsPrefix + RIGHT_TEXT, "");
        setDefault(clsPrefix + TITLE_TEXT, "");

        setDefault(clsPrefix + LEFT_ICON_PATH, "");
        setDefault(clsPrefix + RIGHT_ICON_PATH, "");

        setDefault(clsPrefix + LEGEND_VISIBLE, true);
        setDefault(clsPrefix + LEGEND_POSITION, 0);

        // One template label with empty text, font scaling off, 12 pt font within the 5 to 15
        // range, and align 0.
        G2dLabelDrawProp aGdlp = new G2dLabelDrawProp();
        aGdlp.text = "";
        aGdlp.useFontScaling = false;
        aGdlp.fontSize = 12;
        aGdlp.maxFontSize = 15;
        aGdlp.minFontSize = 5;
        aGdlp.align = 0;

        // The template itself becomes the legend-label default and each of the other three gets
        // its own clone, so the four defaults are separate objects.
        setDefault(clsPrefix + LEGEND_LABEL, aGdlp);

        setDefault(clsPrefix + LEGEND_TITLE, aGdlp.getClone());

        setDefault(clsPrefix + LEFT_TEXT_PROP, aGdlp.getClone());
        setDefault(clsPrefix + RIGHT_TEXT_PROP, aGdlp.getClone());
    }

    /**
     * Returns a clone of this object, or a copy if cloning is not supported.
     *
     * @return a copy of this object
     */
    public Object getClone() {
        try {
            // On CloneNotSupportedException it falls back to the copy constructor, which starts
            // from the defaults and then copies every field with set().
            return this.clone();
        }
        catch(CloneNotSupportedException cnse) {
            return new LegendPanelProp(this);
        }
    }

    /**
     * Writes default properties to a file.
     */
    public static boolean writeDefaults() {
        // Asks PlotDefaultsManager for a writer to this class's defaults file; when none is
        // available nothing is written and false is returned.
        BufferedWriter bw = PlotDefaultsManager.getDefaults().getBufferedWriter(
            LegendPanelProp.class);
        if(bw == null) {
            return false;

        }
        boolean written = writeDefaults(bw);
        try {
            // A failure to close is only printed; the method still returns the result of the
            // write.
            bw.close();
        }
        catch(IOException e) {
            System.out.println("Error on writeDefaults() of G2sLabelDrawProp");
        }
        return written;
    }
   
   

    /*
     * Method that will take a BufferedWriter and write the default
     * properties serially.
     *
     * @param bw 	A java.io.BufferedWriter to write the data too.
     */
    public static boolean writeDefaults(BufferedWriter bw) {
        String indent = PropertiesSerializer.getIndent();
        // Opens the block at the caller's indent; the three-argument overload writes the body one
        // level deeper and closes with "Legend End" at this indent, the tag loadDefaults(br) stops
        // at.
        rma.util.RMAIO.fout(bw, indent + "Legend Begin");
        return writeDefaults(CLS_NAME, bw);
    }

    /*
     * Returns the name of the defaults file.
     */
    public static String getFileName() {
        return "legendDefaults";
    }

    /**
     * static method to write the default properties without needing an instance
     *
     * @param clsPrefix class perfix
     * @param bw buffered writer
     * @return flag true for success
     */
    protected static boolean writeDefaults(String clsPrefix, BufferedWriter bw) {

        // Raises the indent depth for the body lines; the decrementRecursion below lowers it again
        // before the closing tag is written.
        PropertiesSerializer.incrementRecursion();
        String indent = PropertiesSerializer.getIndent();

        // The flags, icon paths, visibility and position are written as key=value lines under
        // their bare names; the leftText, rightText and titleText string defaults are not written.
        rma.util.RMAIO.fout(bw,
                            indent + HAS_LEFT_TEXT + "=" +
                            getDefaultBoolean(clsPrefix + HAS_LEFT_TEXT));
        rma.util.RMAIO.fout(bw,
                            indent + HAS_RIGHT_TEXT + "=" +
                            getDefaultBoolean(clsPrefix + HAS_RIGHT_TEXT));
        rma.util.RMAIO.fout(bw,
                            indent + HAS_TITLE_TEXT + "=" +
                            getDefaultBoolean(clsPrefix + HAS_TITLE_TEXT));

        rma.util.RMAIO.fout(bw,
                            indent + RIGHT_ICON_PATH + "=" +
                            getDefaultString(clsPrefix + RIGHT_ICON_PATH));
        rma.util.RMAIO.fout(bw,
                            indent + LEFT_ICON_PATH + "=" +
                            getDefaultString(clsPrefix + LEFT_ICON_PATH));

       

        rma.util.RMAIO.fout(bw,
                            indent + LEGEND_VISIBLE + "=" +
                            getDefaultBoolean(clsPrefix + LEGEND_VISIBLE));

        rma.util.RMAIO.fout(bw,
                            indent + LEGEND_POSITION + "=" +
                            getDefaultInt(clsPrefix + LEGEND_POSITION));

        // Each label default is written as a nested block only when present, using the same tag
        // names that loadDefaults matches.
        G2dLabelDrawProp defaultObject = (G2dLabelDrawProp) getDefaultObject(clsPrefix +
            LEGEND_LABEL);
        if(defaultObject != null) {
            rma.util.RMAIO.fout(bw, indent + "LegendLabel Begin");
            defaultObject.writeProperties(bw, "LegendLabel End");
        }

        defaultObject = (G2dLabelDrawProp) getDefaultObject(clsPrefix +
            LEGEND_TITLE);
        if(defaultObject != null) {
            rma.util.RMAIO.fout(bw, indent + "LegendTitle Begin");
            defaultObject.writeProperties(bw, "LegendTitle End");
        }

        defaultObject = (G2dLabelDrawProp) getDefaultObject(clsPrefix +
            LEFT_TEXT_PROP);
        if(defaultObject != null) {
            rma.util.RMAIO.fout(bw, indent + "LeftText Begin");
            defaultObject.writeProperties(bw, "LeftText End");
        }

        defaultObject = (G2dLabelDrawProp) getDefaultObject(clsPrefix +
            RIGHT_TEXT_PROP);
        if(defaultObject != null) {
            rma.util.RMAIO.fout(bw, indent + "RightText Begin");
            defaultObject.writeProperties(bw, "RightText End");
        }

        PropertiesSerializer.decrementRecursion();
        indent = PropertiesSerializer.getIndent();
        rma.util.RMAIO.fout(bw, indent + "Legend End");

        return true;
    }

    /*
     * Method that will read a BufferedReader and read in the object's
     * properties serially.
     * @param br 	A java.io.BufferedReader to read the data from.
     */
    public static boolean loadDefaults(BufferedReader br) {
        // Reads up to the "Legend End" line that writeDefaults(bw) closes with and stores the
        // values under the "Legend_" prefix.
        return loadDefaults(br, "Legend End", CLS_NAME);
    }

    /*
     * Method that will read a BufferedReader and read in the object's
     * properties serially.
     * @param br 	A java.io.BufferedReader to read the data from.
     */
    protected static boolean loadDefaults(BufferedReader br, String endLabel, String clsPrefix) {
        String theParam = null, aLine, theType=null;
        // A null reader returns false before any default is changed.
        if(br == null) {
            return false;
        }

        try {
            while( (aLine = br.readLine()) != null) {
                aLine.trim();
                // Key and value are split at "="; block tags and the end label are matched against
                // the key part, ignoring case.
                theParam = rma.util.RMAIO.getParam(aLine, "=");
                theType = rma.util.RMAIO.getType(aLine, "=");
                // The end label stops the loop unparsed; if it never comes, reading runs to the
                // end of the stream and still returns true.
                if(theType.equalsIgnoreCase(endLabel)) {
                    break;
                }

                // G2dLabelDrawProp reads the whole nested block up to its End tag, and the result
                // replaces that default with a new object.
                if(theType.equalsIgnoreCase("LegendLabel Begin")) {
                    G2dLabelDrawProp defProps = new G2dLabelDrawProp();
                    defProps.readProperties(br, "LegendLabel End");
                    setDefault(clsPrefix + LEGEND_LABEL, defProps);
                }
                else if(theType.equalsIgnoreCase("LegendTitle Begin")) {
                    G2dLabelDrawProp defProps = new G2dLabelDrawProp();
                    defProps.readProperties(br, "LegendTitle End");
                    setDefault(clsPrefix + LEGEND_TITLE, defProps);

                }
                else if(theType.equalsIgnoreCase("LeftText Begin")) {
                    G2dLabelDrawProp defProps = new G2dLabelDrawProp();
                    defProps.readProperties(br, "LeftText End");
                    setDefault(clsPrefix + LEFT_TEXT_PROP, defProps);

                }
                else if(theType.equalsIgnoreCase("RightText Begin")) {
                    G2dLabelDrawProp defProps = new G2dLabelDrawProp();
                    defProps.readProperties(br, "RightText End");
                    setDefault(clsPrefix + RIGHT_TEXT_PROP, defProps);

                }

                // Every line, block tags included, also goes through parseDefaultLine; a tag
                // matches none of its keys, so only plain key=value lines change defaults there.
                parseDefaultLine(theType, theParam, clsPrefix);
            }

        }
        catch(Exception e) {
            // Any exception stops loading with false, and defaults already set by earlier lines
            // stay changed.
            System.out.println(
                "Error in loadDefaults(BufferedReader,endTag) of LegendPanelProp");
            return false;
        }
        return true;
    }

    /**
     * Sets the one default whose bare key matches leftVal, ignoring case, and returns; unknown
     * keys are ignored. Booleans come from Boolean.valueOf or parseBoolean, so any text other than
     * "true" in any case gives false.
     */
    protected static void parseDefaultLine(String leftVal, String rightVal,
                                           String clsPrefix) {
        if(leftVal.equalsIgnoreCase(HAS_LEFT_TEXT)) {
            setDefault(clsPrefix + HAS_LEFT_TEXT,
                       Boolean.valueOf(rightVal).booleanValue());
            return;
        }

        if(leftVal.equalsIgnoreCase(HAS_RIGHT_TEXT)) {
            setDefault(clsPrefix + HAS_RIGHT_TEXT,
                       Boolean.valueOf(rightVal).booleanValue());
            return;
        }

        if(leftVal.equalsIgnoreCase(HAS_TITLE_TEXT)) {
            setDefault(clsPrefix + HAS_TITLE_TEXT,
                       Boolean.valueOf(rightVal).booleanValue());
            return;
        }

        if(leftVal.equalsIgnoreCase(LEFT_ICON_PATH)) {
            setDefault(clsPrefix + LEFT_ICON_PATH, rightVal);
            return;
        }

        if(leftVal.equalsIgnoreCase(RIGHT_ICON_PATH)) {
            setDefault(clsPrefix + RIGHT_ICON_PATH, rightVal);
            return;
        }

        if(leftVal.equalsIgnoreCase(LEGEND_VISIBLE)) {
            setDefault(clsPrefix + LEGEND_VISIBLE,
                       Boolean.parseBoolean(rightVal));
            return;
        }

        if(leftVal.equalsIgnoreCase(LEGEND_POSITION)) {
            setDefault(clsPrefix + LEGEND_POSITION,
                       rma.util.RMAIO.parseInt(rightVal, 0));
            return;
        }
    }

    /**
     * Method to set this object equivalent to another.
     *
     * @param thisLpp legend panel prop.
     */
    public void set(LegendPanelProp thisLpp) {
        // Label props are replaced by clones of thisLpp's so the two objects can be edited apart;
        // a null prop in thisLpp leaves this object's current one in place.
        this.hasLeftText = thisLpp.hasLeftText;
        if(thisLpp.leftTextProp != null) {
            this.leftTextProp = (G2dLabelDrawProp) thisLpp.leftTextProp.
                getClone();
        }

        this.hasRightText = thisLpp.hasRightText;
        if(thisLpp.rightTextProp != null) {
            this.rightTextProp = (G2dLabelDrawProp) thisLpp.rightTextProp.
                getClone();
        }

        if(thisLpp.legendItemPropVec != null) {
            // Vector.clone copies the list but not its elements, so both objects share the same
            // legend item props.
            this.legendItemPropVec = (Vector) thisLpp.legendItemPropVec.
                clone();
        }

        this.hasTitleText = thisLpp.hasTitleText;
        if(thisLpp.titleTextProp != null) {
            this.titleTextProp = (G2dLabelDrawProp) thisLpp.titleTextProp.
                getClone();
        }

        this.layoutPosition = thisLpp.layoutPosition;
        this.legendPosition = thisLpp.legendPosition;
        this.legendVisible = thisLpp.legendVisible;
    }

    /**
     * Method for writing object properties to a text file.
     *
     * @param bw buffered writer
     * @param endLabel end label string
     */
    public void writeProperties(BufferedWriter bw, String endLabel) {

        // With no writer nothing is written, not even endLabel.
        if(bw == null) {
            return;
        }

        PropertiesSerializer.incrementRecursion();
        String indent = PropertiesSerializer.getIndent();

        // Flags, position and visibility are written only when isDefault returns false;
        // readProperties then leaves a field as it is when its key is absent.
        if(!isDefault(HAS_TITLE_TEXT, hasTitleText)) {
            rma.util.RMAIO.fout(bw,
                                indent + HAS_TITLE_TEXT + "=" +
                                this.hasTitleText);
        }
        // The three label blocks are always written, under TitleText, LeftText and RightText tags
        // that readProperties matches, not the Legend* tags of the defaults file.
        rma.util.RMAIO.fout(bw, indent + "TitleText Begin");
        titleTextProp.writeProperties(bw, "TitleText End");

        if(!isDefault(HAS_LEFT_TEXT, hasLeftText)) {
            rma.util.RMAIO.fout(bw,
                                indent + HAS_LEFT_TEXT + "=" +
                                this.hasLeftText);
        }
        rma.util.RMAIO.fout(bw, indent + "LeftText Begin");
        leftTextProp.writeProperties(bw, "LeftText End");

        if(!isDefault(HAS_RIGHT_TEXT, hasRightText)) {
            rma.util.RMAIO.fout(bw,
                                indent + HAS_RIGHT_TEXT + "=" +
                                this.hasRightText);
        }
        rma.util.RMAIO.fout(bw, indent + "RightText Begin");
        rightTextProp.writeProperties(bw, "RightText End");

        if(!isDefault(LEGEND_POSITION, legendPosition)) {
            rma.util.RMAIO.fout(bw, indent + LEGEND_POSITION + "=" + this.legendPosition);
        }

        if(!isDefault(LEGEND_VISIBLE, legendVisible)) {
            rma.util.RMAIO.fout(bw, indent + LEGEND_VISIBLE + "=" + this.legendVisible);
        }

        // Each legend item goes into its own LegendItem block in vector order, and every element
        // must be a G2dLabelDrawProp for the cast.
        for(int i = 0; i < this.legendItemPropVec.size(); i++) {
            rma.util.RMAIO.fout(bw, indent + "LegendItem Begin");
            ( (G2dLabelDrawProp) this.legendItemPropVec.elementAt(i)).
                writeProperties(bw, "LegendItem End");
        }

        PropertiesSerializer.decrementRecursion();
        indent = PropertiesSerializer.getIndent();
        // endLabel is written at the caller's indent after the depth is lowered; it must be the
        // same tag the caller later passes to readProperties.
        rma.util.RMAIO.fout(bw, indent + endLabel);
    }

    /**
     * Readproperties.
     *
     * @param br buffered reader
     * @param endLabel end label string
     */
    public void readProperties(BufferedReader br, String endLabel) {
        String value = "", key = "", aLine = "";
        if(br == null) {
            return;
        }

        try {

            while( (aLine = br.readLine()) != null) {
                aLine.trim();
                value = rma.util.RMAIO.getParam(aLine, "=");
                key = rma.util.RMAIO.getType(aLine, "=");

                // Stops at endLabel; fields whose keys do not appear keep their current values,
                // which matters because writeProperties leaves out default values.
                if(key.equalsIgnoreCase(endLabel)) {
                    break;
                }

                if(key.equalsIgnoreCase(HAS_TITLE_TEXT)) {
                    // Only the exact text "true" sets this flag, whereas the other flags use
                    // Boolean.valueOf, which ignores case.
                    this.hasTitleText = "true".equals(value);
                }

                else if(key.equalsIgnoreCase("TitleText Begin")) {
                    // Nested label blocks are read into the existing label objects rather than
                    // into new ones.
                    this.titleTextProp.readProperties(br, "TitleText End");
                }

                else if(key.equalsIgnoreCase(HAS_LEFT_TEXT)) {
                    this.hasLeftText = Boolean.valueOf(value).booleanValue();
                }

                else if(key.equalsIgnoreCase("LeftText Begin")) {
                    this.leftTextProp.readProperties(br, "LeftText End");
                }

                else if(key.equalsIgnoreCase(HAS_RIGHT_TEXT)) {
                    this.hasRightText = Boolean.valueOf(value).booleanValue();
                }

                else if(key.equalsIgnoreCase("RightText Begin")) {
                    this.rightTextProp.readProperties(br, "RightText End");
                }

                else if(key.equalsIgnoreCase("LegendItem Begin")) {
                    // Each LegendItem block adds a new prop to the end of the vector; items
                    // already there are kept, so reading into an object that has items adds to
                    // them.
                    G2dLabelDrawProp aGPP = new G2dLabelDrawProp();
                    aGPP.readProperties(br, "LegendItem End");
                    this.legendItemPropVec.addElement(aGPP);
                }

                else if(key.equalsIgnoreCase(LEGEND_POSITION)) {
                    this.legendPosition = rma.util.RMAIO.parseInt(value, 0);
                }

                else if(key.equalsIgnoreCase(LEGEND_VISIBLE)) {
                    this.legendVisible = Boolean.valueOf(value).booleanValue();
                }

            }
        }
        catch(Exception e) {
            // Any exception is printed and reading stops; fields read before it keep their new
            // values.
            System.out.println("Error in readProperties(BufferedReader)");
            return;
        }
    }

    /**
     * set defaults
     *
     * @param lpp legend panel property
     */
    public static void setDefaults(LegendPanelProp lpp) {
        // Makes lpp's settings the class-wide defaults under "Legend_", so LegendPanelProp objects
        // created afterwards start from them.
        setDefaults(lpp, CLS_NAME);

    }

    /**
     * set defaults (overloaded)
     *
     * @param lpp legend panel property
     */

    protected static void setDefaults(LegendPanelProp lpp, String clsPrefix) {

        if(lpp == null) {
            return;
        }

        // A null prefix becomes empty, so keys are stored under bare names such as "hasTitleText".
        if(clsPrefix == null) {
            clsPrefix = "";
        }

        setDefault(clsPrefix + HAS_TITLE_TEXT, lpp.hasTitleText);
        setDefault(clsPrefix + HAS_RIGHT_TEXT, lpp.hasRightText);
        setDefault(clsPrefix + HAS_LEFT_TEXT, lpp.hasLeftText);

        setDefault(clsPrefix + LEFT_ICON_PATH, lpp.leftTextProp.iconPath);
        setDefault(clsPrefix + RIGHT_ICON_PATH, lpp.rightTextProp.iconPath);

        setDefault(clsPrefix + LEGEND_POSITION, lpp.legendPosition);
        setDefault(clsPrefix + LEGEND_VISIBLE, lpp.legendVisible);

        setDefault(clsPrefix + LEGEND_TITLE, lpp.titleTextProp);
        setDefault(clsPrefix + LEFT_TEXT_PROP, lpp.leftTextProp);
        setDefault(clsPrefix + RIGHT_TEXT_PROP, lpp.rightTextProp);

        List legendItemPropVec = lpp.legendItemPropVec;
        // With no legend items the legend-label default is left unchanged; otherwise only the
        // first item becomes that default, and only if it is a G2dLabelDrawProp.
        if( (legendItemPropVec == null) || (legendItemPropVec.size() <= 0)) {
            return;
        }
        Object o = legendItemPropVec.get(0);
        if(o instanceof G2dLabelDrawProp) {
            setDefault(clsPrefix + LEGEND_LABEL, o);
        }
    }

    /**
     * get default legend label properties
     *
     * @return G2dLabelDrawProp a label property object
     */
    public static G2dLabelDrawProp getDefaultLegendLabelProperties() {
        // Reads the "Legend_legendLabel" entry, which init, loadDefaults and setDefaults can each
        // replace.
        return (G2dLabelDrawProp) getDefaults().get(CLS_NAME + LEGEND_LABEL);

    }

    /**
     * set legend visible
     *
     * @param flag boolean flag
     */
    public void setLegenedVisible(boolean flag) {
        this.legendVisible = flag;
    }
    public Object getFieldObject(Field field){
    	try {
			// Reflective read of a field of this object; an inaccessible field gives null, which
			// cannot be told apart from a field that holds null.
			return field.get(this);
		} catch (IllegalAccessException e) {
			return null;
		}
    }
    
    public boolean setFieldObject(Field field,Object value){
    	try {
			// Returns false instead of throwing when the field is inaccessible or the value does
			// not fit its type.
			field.set(this, value);
			return true;
		} catch (IllegalAccessException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
    }
    
    public java.util.List getLegendItemProperties(){
    	// Returns the live vector, not a copy, so changes made through the list change this
    	// object.
    	return this.legendItemPropVec;
    }

}
