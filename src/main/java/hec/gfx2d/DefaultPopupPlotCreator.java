package hec.gfx2d;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * this class creates a plot in a dialog for an already created G2dPanel.
 
 */
public class DefaultPopupPlotCreator implements PopupPlotCreator
	{

	/**
	 * constructor
	 */
	public DefaultPopupPlotCreator()
		{
		super();
		}

	/**
	 * is there valid data to plot from the panel
	 * @return true if the panel has plot objects
	 */
	public boolean isValidDataToPlot( G2dPanel panel ){
		// A null or empty plot-object vector means there is nothing to plot.
		Vector vec = panel.getPlotObjects();
		return (vec != null && vec.size() > 0 );
		}
 
 	/**	 
	 * implement this method if the standard Pop-up Plot dialog is sufficient 
	 */
	public G2dDialog createPopupPlot( G2dPanel panel ){
		G2dDialog ret_val = null;
		Window win = SwingUtilities.windowForComponent(panel);
		
		// A panel already inside a G2dDialog returns that dialog as is. No new dialog, marker copy
		// or title change happens.
		if ( win  instanceof G2dDialog){
			return (G2dDialog)win;
			}

		if ( !isValidDataToPlot( panel ) ){
			// The warning is parented to the window, or to the panel when it has none. Callers get
			// null.
			JOptionPane.showMessageDialog( win == null ? panel : win, "There are no data to plot." , "Message", JOptionPane.WARNING_MESSAGE );
			return null;
			}
		//Usually you would only create one or the other of these, but not both.
		PlotLayout pl = panel.getPlotLayout();
	
		// A plot layout takes precedence over line styles.
		if ( pl != null ){
			ret_val = createG2dDialog((Frame)null,"", false, pl ); 
			}
		else {
			// getLineStyles returns null here, so the styles are built from the glyphs unless a
			// subclass overrides it.
			Vector lstyles = getLineStyles();
			G2dPanelProp prop = (G2dPanelProp)panel.getProperties().getClone();
			if ( lstyles != null ){
				//line styles are given by the plot cell as additional  info.
				Vector plotobjects = getPlotObjects( panel );
				ret_val = createG2dDialog((Frame)null,"", false, plotobjects, lstyles );
				ret_val.initDialog( plotobjects, lstyles, prop );
				}
			else {
				//we dont have styles for the objects so create them here
				Vector objs = new Vector();
				Vector lprops = new Vector();
				Viewport[] vps = panel.getViewports();
				
				for ( int i=0; i<vps.length; i++ ){
					List glyphs = vps[i].getGlyphVector();
					Iterator iter = glyphs.iterator();
					while ( iter.hasNext() ){
						G2dGlyph g = (G2dGlyph)iter.next();
						  G2dObject gobj = g.getG2dObject();
						  // Glyphs without an object add neither an object nor styles.
						  if ( gobj == null ) continue;
						  objs.add( gobj );
						  List l = new ArrayList();
						  l.addAll( g.getProperties().lineProperties );
						  //pad with null up to the curve count
						  while ( l.size() < gobj.getCurveCount() ){
								l.add( null );
							  }
						lprops.addAll( l );
						}
					}
	
				// The dialog always gets the default toolbar and a legend, whatever the panel had.
				prop.toolbarProp = G2dPanel.createDefaultToolbarProperties();
				prop.hasToolbar = true;
				prop.hasLegend = true;
				ret_val = createG2dDialog((Frame)null,"", false );
				ret_val.initDialog( objs, lprops, prop ); //create panel now
				} //creating styles
		} //not plot layout

		
//now setup axis markers

		Viewport[] vps = panel.getViewports();
		Viewport[] nvps = ret_val.getPlotpanel().getViewports();
		
		// Axis markers are matched by scale name, ignoring case. Only the first matching new
		// viewport receives them.
		for( int i=0; vps != null && i<vps.length; i++ ){

			for ( int j=0; nvps != null && j<nvps.length; j++ ){
				String nsname = nvps[j].getScale().getName();
				String sname = vps[i].getScale().getName();
				if ( sname.equalsIgnoreCase( nsname ) ){
					//set the markers
					nvps[j].setAxisMarkers( vps[i].getAxisMarkers() );
					break;
					}
				}
			}
		// With a null window, the dialog is centred on the screen.
		ret_val.setLocationRelativeTo(win);
		String st = panel.getTitle();
		// With no panel title, the empty title is kept.
		if ( st != null ) ret_val.setTitle( st );
		return ret_val;
		}


	/**
	 * override this method if  you find a need to create a dialog of a different type.
	 */	
	protected G2dDialog createG2dDialog(Frame owner, String title, boolean modal, Vector g2dObjects, Vector g2dStyles ){
		return new G2dDialog(owner, title, modal, g2dObjects, g2dStyles);
		}
	/**
	 * override this method if  you find a need to create a dialog of a different type.
	 */	
	protected G2dDialog createG2dDialog(Frame owner, String title, boolean modal, PlotLayout pl ){
		return new G2dDialog(owner, title, modal, pl );
		}

	/**
	 * override this method if  you find a need to create a dialog of a different type.
	 */	
	protected G2dDialog createG2dDialog(Frame owner, String title, boolean modal ){
		return new G2dDialog(owner, title, modal); 
		}
	
	/**
	 * override this method to supply different plot objects.
	 */	
	protected Vector getPlotObjects( G2dPanel panel ){
		return panel.getPlotObjects();
		}

	/**
	 * override this method to supply line styles for the plot objects.
	 */	
	protected Vector getLineStyles( ){
		return null;
		}

	} //end of class
