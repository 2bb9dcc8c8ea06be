package hec.gfx2d;

import hec.data.Units;
import hec.geometry.Axis;
import hec.geometry.IntPoint;
import hec.gfx2d.text.TextSubstitutionManager;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rma.services.units.UnitsComponent;
import rma.swing.RmaJMenuLabel;
import rma.util.FillPatternFactory;

/**
 * The label for an axis.
 */
public class AxisLabel extends G2dLabel implements Observer, UnitsComponent
{
    Axis _axis = null;
    
    /** the current display units system. */
    int _displayUnitSystem = 0;
    
    /**
     * Constructor
     * @param g2dPanel the container for this label.
     * @param axis the axis that this label represents.
     * @param alignment the placement of the label in the container.
     */
    public AxisLabel(G2dPanel g2dPanel, Axis axis, int alignment)
    {
        super(g2dPanel, 1);
        _axis = axis;
        // we want to monitor the axis
        _axis.addObserver(this);
        _alignment = alignment;
        
        AxisLabelDrawProp prop = new AxisLabelDrawProp();
        // alignments 0 and 1 get vertical text
        if( (_alignment == 0)
            || (_alignment == 1) )
        {
            // Alignments 0 and 1 are drawn rotated by 90 degrees.
            prop.rotation = 90;
        }
        
        // Falls back to the axis label when the draw properties carry no text.
        if( prop.text == null || prop.text.length() == 0)
        {
            prop.text = _axis.getScaledLabel();
        }
        setProperties(prop);
    }
    
    private AxisTics findAxisTics()
    {
        G2dPanel panel = getG2dPanel();
        Viewport[] viewports = panel.getViewports();
        // Looks at axis slots 0 to 3 (x1, y1, x2, y2) of every viewport and returns the tics of
        // the first slot holding this exact axis. Returns null when the axis is on no viewport.
        for(int i=0; i<viewports.length; i++)
        {
            for(int j=0; j<4; j++)
            {
                Axis axis = panel.getViewportAxis(viewports[i], j);
                if(axis == _axis)
                {
                    return panel.getViewportAxisTics(viewports[i], j);
                }
            }
        }
        return null;
    }
    
    @Override
    protected String getPopupMenuTitle()
    {
        return "Axis Label";
    }
    
    // ---------------------------------------------------------------------
    // ___Getters / Setters
    // ---------------------------------------------------------------------
    @Override
    public void setDisplayUnitsSystem(int unitSystemId) 
    { 
        // Zero is accepted along with the valid unit systems. Any other id is ignored, unless the
        // DEBUG system property is true, in which case it throws.
        if( Units.isValidUnitsSystem(unitSystemId) 
            || unitSystemId == 0 )
        {
            _displayUnitSystem = unitSystemId;
        }
        else
        {
            if( Boolean.getBoolean("DEBUG"))
            {
                throw new IllegalArgumentException("ERROR <AxisLabel.setDisplayUnitsSystem()>"
                    + " : Invalid Unit System Id " + unitSystemId);
            }
        }
    }
    
    /**
     * Does nothing.
     * @param unitId the Units constant representing an SI or EN unit system.
     * @param scaleFactor the scale factor for the unit system (ignored).
     */
    public void setDisplayScaleFactor(int unitId, double scaleFactor) {}
    
    /**
     * get the display units 
     * @param unitId the Units constant representing an SI or EN unit system.
     * @return always an empty string.
     */
    public String getDisplayUnitsString(int unitId) { return ""; }
    
    // ---------------------------------------------------------------------
    // ___update
    // ---------------------------------------------------------------------
    /**
     * repaints the label if it is the one of interest.
     * @param obs the observable object that has been updated.
     * @param obj data from the observable object.
     */
    @Override
    public void update(Observable obs, Object obj)
    {
        // repaint if my axis has computed the scale because the actual label
        // can change when either the min/max or increment has changed.
        // The axis will change the label text - this change is handled below
        if(obs instanceof Axis)
        {
            // Identity comparison, so only the axis's own constants match.
            if(obj == Axis.COMPUTED_SCALE)
            {
                if(isVisible())
                    paintGfx();
            }
            else if(obj == Axis.LABEL_CHANGE)
            {
                // Label was changed by the axis: update the label
                _drawProp.text = (obj != null) ? ((Axis)obs).getLabel() : "";
            }
        }
    }
    
    // ---------------------------------------------------------------------
    // ___Popup Menus
    // ---------------------------------------------------------------------
    @Override
    public boolean objectPopupMenu(IntPoint worldPoint, int screenRadius)
    {
        // Set the label for the popup menu properly
        Component c = _popupMenu.getComponent(0);
        if(c instanceof RmaJMenuLabel)
        {
            RmaJMenuLabel jml = (RmaJMenuLabel)c;
            // Retitles the first menu entry before the parent builds and shows the menu.
            jml.setText("Axis Label");
        }
        return super.objectPopupMenu(worldPoint, screenRadius);
    }
    
    @Override
    public void editProperties()
    {
        // if selected, the user intended the axis properties. 
        // Find the axis properties that own me and 
        // execute its properties dialog
        AxisTics ag = findAxisTics();
        // If the axis belongs to no viewport, no dialog is shown.
        if(ag == null) return;
        ag.editProperties(1);
    }
    
    // ---------------------------------------------------------------------
    // ___Sizing Support
    // ---------------------------------------------------------------------
    /**
     * gets the dimension of this label.
     * @return the area that this objects takes up in a plot.
     */
    @Override
    public Dimension getPreferredSizeLocal()
    {
        // Fills in the axis label before measuring, so an empty text does not size the label to
        // nothing.
        if( _drawProp.text == null || _drawProp.text.length() == 0)
            _drawProp.text = _axis.getScaledLabel();
        return super.getPreferredSizeLocal();
    }    
    
    
    // ---------------------------------------------------------------------
    // ___Drawing
    // ---------------------------------------------------------------------
    @Override
    public void paintGfx(Graphics g)
    {
        if(_axis == null) return;
        
        if(!_drawProp.showLabel) return;
        
        String text = _drawProp.text;
        if(text == null || text.length() == 0)
            text = _axis.getScaledLabel();
        text = 
            TextSubstitutionManager.getTextSubstitutionManager().replaceTokens(
                text, getTextSubstitutionObjects());
        // The label keeps the token-replaced text with %L/%S still in it. Units are filled in only
        // for this paint, so a later change of unit system shows on the next paint.
        String origText =  text;
        text = substituteUnits(text);
        setText(text);
        this.paintLabel(g);
        setText(origText);
    }
    
    private void paintLabel(Graphics g)
    {
        Dimension size = getSize();
        
        Color oldColor = g.getColor();
        Font oldFont = g.getFont();
        
        g.setFont(getG2dFont());
        
        setTextAntialiasing(g, size);
       
        FontMetrics metrics = g.getFontMetrics();

        // Set the color for the current task.
        g.setColor(getForeground());
        
        // Try to fill the label's background
        if( g instanceof Graphics2D && _drawProp.drawBackground)
        {
            g.setColor(_drawProp.backgroundColor);
            Paint oldPaint = ((Graphics2D)g).getPaint();
            Composite oldComposite = ((Graphics2D)g).getComposite();

            // The composite and paint are restored after the fill, so the border and text are
            // drawn without the background alpha or pattern.
            AlphaComposite comp = 
                AlphaComposite.getInstance( 
                    AlphaComposite.SRC_OVER, 
                    _drawProp.getAlphaComposite());
            ((Graphics2D)g).setComposite(comp);

            Paint fillPattern = FillPatternFactory.createFillPattern(
                    _drawProp.fillPattern, g.getColor());
            ((Graphics2D)g).setPaint(fillPattern);
            // One pixel smaller than the box, so the fill stays inside it.
            g.fillRect(0, 0, size.width-1, size.height-1);

            ((Graphics2D)g).setPaint(oldPaint);
            ((Graphics2D)g).setComposite(oldComposite);
        }

        if(g instanceof Graphics2D && _drawProp.drawBorder)
        {
            drawBorder((Graphics2D)g, size);
        }
        
        int yOffset = 0;
        // If we have an icon, I draw it at the top centered. 
        if(_icon != null)
        {
            int iconHeight = _icon.getIconHeight();
            int iconWidth = _icon.getIconWidth();
            if(iconHeight > 0 && iconWidth > 0)
            {
                yOffset += iconHeight;
                
                _icon.paintIcon(this, g, 
                    size.width / 2 - iconWidth / 2,
                    getInsets().top);
            }
        }
        
        int lineHeight = metrics.getHeight();
       
        // Extent of the box along the text direction, so alignment works for rotated text. A
        // 20x100 box at rotation 90 gives |100*1 + 20*0| = 100, and at rotation 0 it gives the
        // width, 20.
        int useX = Math.abs((int)
            (size.height * Math.sin(Math.toRadians(_drawProp.rotation)) + 
             size.width * Math.cos(Math.toRadians(_drawProp.rotation))));

        for(int i=0; i<_text.length; i++)
        {
            String text = TextSubstitutionManager.getTextSubstitutionManager(
                ).replaceTokens(
                    _text[i], getTextSubstitutionObjects());
            if(text == null) continue;
        
            // Baseline of line i. With a max ascent of 12, a line height of 15, space 2 and a
            // 16-pixel icon, line 1 sits at 12 + 15 + 2 + 16 = 45.
            int y = metrics.getMaxAscent() + i * lineHeight + _drawProp.space + yOffset;
            int x;

            // 1 = centered, 2 = right aligned, otherwise left aligned
            switch(_drawProp.align)
            {
                case 1: x = (useX - metrics.stringWidth(text))/2; break;
                case 2: x = useX - metrics.stringWidth(text); break;
                default: x = 3 + _drawProp.space; break;
            }
            // Text wider than the box starts at the left edge instead of being pushed off it.
            if(x < 0) x = 0;

            g.setColor(_drawProp.textColor);
            Gfx2dDrawUtil.drawString(
                this, g, text, x, y, _drawProp.rotation); 
        }
        
        // Font and color are restored before the debug outline, which saves and restores its own
        // color.
        g.setFont(oldFont);
        g.setColor(oldColor);
        if(Boolean.getBoolean("DEBUG_PLOT_BOUNDS"))
        {
            Color oldC = g.getColor();
            g.setColor(Color.orange);
            Dimension dim = getSize();
            g.drawRect(0, 0, dim.width-1, dim.height-1);            
            g.setColor(oldC);
        }
    }
    
    private String substituteUnits(String text)
    {
        if(text == null) return "";
        
        int index1 = -1;
        int index2 = -1;
        // Only the first %L is replaced. %S is looked for only when there is no %L, so if both
        // appear, %S stays as written. A null text becomes an empty string.
        index1 = text.indexOf("%L");
        if(index1 == -1)
        {
            index2 = text.indexOf("%S");
            if(index2 == -1) return text;
        }
            
        StringBuffer buff = new StringBuffer(text);
        String units   = _axis.getDisplayUnitsString(_displayUnitSystem);
        if(index1 >= 0)
        {
            buff.replace(index1, index1+2, "");
            buff.insert(index1, units);
        }
        
        if(index2 >= 0)
        {
            buff.replace(index2, index2+2, "");
            buff.insert(index2, units);
        }
        return buff.toString();
    }
       
    @Override
    public Object[] getTextSubstitutionObjects()
    {
        Viewport[] vps = getG2dPanel().getViewports();
        // Matched by identity against x1, y1, x2 and y2 of each viewport, and the first match
        // wins. With no match the result is an empty array, so tokens get no objects.
        for(int i=0; vps != null && i<vps.length; i++)
        {
            if(vps[i].getAxis("x1") == _axis
                || vps[i].getAxis("y1") == _axis
                || vps[i].getAxis("x2") == _axis
                || vps[i].getAxis("y2") == _axis)
            {
                List<G2dObject> objs = collectObjects(vps[i]);
                return objs.toArray();
            }
        }
        return (new Object[0]);
    }
    
    private List<G2dObject> collectObjects(Viewport vp)
    {
        List<G2dObject> answer = new ArrayList<G2dObject>();
        List glyphs = vp.getGlyphVector();
        if(glyphs == null) return answer;
        // Every element is taken to be a G2dGlyph. Glyphs without a G2dObject are left out.
        for(int i=0; i<glyphs.size(); i++)
        {
            G2dObject obj = ((G2dGlyph)glyphs.get(i)).getG2dObject();
            if(obj != null)
                answer.add(obj);
        }
        return answer;
    }
}
