/*
 * Holds toolbar settings: an ordered list of button properties and the index of a default button.
 * Copies go through set, which clones each button so that copies share no button objects.
 * writeProperties and readProperties store the settings as text, with each button as a block
 * between "ToolbarButton Begin" and "ToolbarButton End" and indentation driven by the
 * PropertiesSerializer recursion counter.
 */
package hec.gfx2d;

import hec.io.AsciiSerializable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import rma.util.RMAIO;

public class ViewportToolbarProp implements Cloneable, AsciiSerializable
{
    private static final int DEFAULT_BUTTON_VALUE = 0;
    /**
     * Elements must be ToolbarButtonProp: writeProperties casts each one, while set skips any
     * other type.
     */
    Vector                   buttonPropVector;
    public int               defaultButton;
    
    public ViewportToolbarProp() {
        this.buttonPropVector = new Vector();
        this.defaultButton = DEFAULT_BUTTON_VALUE;
    }
    
    public ViewportToolbarProp(final ViewportToolbarProp propSet) {
        this.buttonPropVector = new Vector();
        this.defaultButton = DEFAULT_BUTTON_VALUE;
        this.set(propSet);
    }
    
    public Object getClone() {
        try {
            // Object.clone is shallow, so the copy is given its own vector of copied buttons.
            final ViewportToolbarProp copy = (ViewportToolbarProp)this.clone();
            copy.buttonPropVector = new Vector();
            copy.set(this);
            return copy;
        }
        catch (CloneNotSupportedException e) {
            return new ViewportToolbarProp(this);
        }
    }
    
    /**
     * Adds copies of propSet's buttons after the ones already held rather than replacing them, and
     * overwrites defaultButton; propSet must not be null.
     */
    public void set(final ViewportToolbarProp propSet) {
        if (propSet.buttonPropVector != null) {
            final Enumeration en = propSet.buttonPropVector.elements();
            while (en.hasMoreElements()) {
                final Object element = en.nextElement();
                if (element instanceof ToolbarButtonProp) {
                    final ToolbarButtonProp prop = (ToolbarButtonProp)element;
                    this.buttonPropVector.addElement(prop.getClone());
                }
            }
        }
        this.defaultButton = propSet.defaultButton;
    }
    
    public void addButtonProp(final ToolbarButtonProp prop) {
        this.buttonPropVector.addElement(prop);
    }
    
    public int getButtonCount() {
        return this.buttonPropVector.size();
    }
    
    public Enumeration buttonElements() {
        return this.buttonPropVector.elements();
    }
    
    public void writeProperties(final BufferedWriter buf, final String delimStr) {
        if (buf == null) {
            return;
        }
        // The recursion level is raised before the indent is taken, so the contents sit one level
        // deeper than the delimiter, which is written after the level is lowered again.
        PropertiesSerializer.incrementRecursion();
        String tempStr = PropertiesSerializer.getIndent();
        // The default is left out of the file.
        if (this.defaultButton != DEFAULT_BUTTON_VALUE) {
            RMAIO.fout(buf, tempStr + "defaultButton=" + this.defaultButton);
        }
        for (int i = 0; i < this.buttonPropVector.size(); ++i) {
            RMAIO.fout(buf, tempStr + "ToolbarButton Begin");
            final ToolbarButtonProp tempButtonProp = (ToolbarButtonProp)this.buttonPropVector.elementAt(i);
            // The button writes its own lines and then "ToolbarButton End". For defaultButton 2
            // and one button, the output is "defaultButton=2", "ToolbarButton Begin", the button's
            // lines, "ToolbarButton End", then delimStr.
            tempButtonProp.writeProperties(buf, "ToolbarButton End");
        }
        PropertiesSerializer.decrementRecursion();
        tempStr = PropertiesSerializer.getIndent();
        RMAIO.fout(buf, tempStr + delimStr);
    }
    
    public void readProperties(final BufferedReader buf, final String delimStr) {
        if (buf == null) {
            return;
        }
        String line = "";
        String tempStr = "";
        String type = "";
        try {
            while ((line = buf.readLine()) != null) {
                tempStr = RMAIO.getParam(line, "=");
                type = RMAIO.getType(line, "=");
                // Reading stops at the caller's delimiter; lines that are neither it, the default
                // button nor a button Begin line are skipped.
                if (type.equalsIgnoreCase(delimStr)) {
                    return;
                }
                if (type.equalsIgnoreCase("defaultButton")) {
                    // The default value is passed to RMAIO.parseInt as its fallback.
                    this.defaultButton = RMAIO.parseInt(tempStr, DEFAULT_BUTTON_VALUE);
                    continue;
                }
                if (!type.equalsIgnoreCase("ToolbarButton Begin")) {
                    continue;
                }
                final ToolbarButtonProp tempButtonProp = new ToolbarButtonProp();
                // The button reads lines up to its own End marker, so this loop picks up after the
                // block.
                tempButtonProp.readProperties(buf, "ToolbarButton End");
                this.buttonPropVector.addElement(tempButtonProp);
            }
        }
        catch (Exception e) {
            // Any read failure ends reading with this message, and buttons read so far stay in the
            // vector.
            System.out.println("Error in readProperties(BufferedReader)");
        }
    }
    
    public Object getFieldObject(final Field field) {
        try {
            return field.get(this);
        }
        catch (IllegalAccessException ex) {
            // A null result can mean either an inaccessible field or a field that holds null.
            return null;
        }
    }
    
    public boolean setFieldObject(final Field field, final Object obj) {
        boolean status = true;
        try {
            field.set(this, obj);
        }
        catch (IllegalAccessException ex) {
            status = false;
        }
        catch (IllegalArgumentException ex2) {
            status = false;
        }
        // False means the field could not be set, because it was inaccessible or the value had the
        // wrong type.
        return status;
    }
}
