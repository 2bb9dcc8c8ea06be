package hec.gfx2d;

import hec.geometry.IntPoint;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import rma.swing.DefaultJPanel;
import rma.swing.RmaJMenuLabel;

/**
 * Base of the parts of a plot panel (viewports, axis tics, labels, legend): each belongs to a
 * G2dPanel, paints itself through paintGfx(Graphics), sizes itself through
 * getPreferredSizeLocal, and has a popup menu titled by getPopupMenuTitle, which a popup click
 * on it shows through objectPopupMenu.
 */
public abstract class G2dComponent extends JComponent
{
  protected G2dPanel _parent;
  /** The popup menu; its first entry is a title label. */
  protected JPopupMenu _popupMenu;

  public G2dComponent(G2dPanel parent)
  {
    _parent = parent;
    _popupMenu = new JPopupMenu();
    _popupMenu.add(new RmaJMenuLabel(getPopupMenuTitle()));
    _popupMenu.addSeparator();
    buildMenu(_popupMenu);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public G2dPanel getG2dPanel()
  {
    return _parent;
  }

  protected String getPopupMenuTitle()
  {
    return getClass().getSimpleName();
  }

  /** Adds this component's items to its popup menu: Edit Properties by default. */
  protected void buildMenu(Container container)
  {
    JMenuItem item = new JMenuItem("Edit Properties");
    item.addActionListener(new EditPropertyListener(this));
    container.add(item);
  }

  /** Opens this component's properties; a part with no properties page does nothing. */
  public void editProperties()
  {
  }

  /**
   * Shows the popup menu at a point of this component.
   * @param pt the point, in this component's pixels
   * @param modifiers the mouse modifiers of the click
   * @return true when the menu was shown
   */
  public boolean objectPopupMenu(IntPoint pt, int modifiers)
  {
    if(!isShowing())
      return false;
    _popupMenu.show(this, pt.x, pt.y);
    return true;
  }

  /** A popup click shows the menu at the mouse. */
  @Override
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if(e.isPopupTrigger())
      objectPopupMenu(new IntPoint(e.getX(), e.getY()), e.getModifiersEx());
  }

  /**
   * Opens a properties dialog of pages over this component's window, at a page.
   * @param ok told after OK or Apply has the pages save their edits
   */
  void showProperties(String title, int page, ActionListener ok, DefaultJPanel... pages)
  {
    Window w = SwingUtilities.getWindowAncestor(this);
    G2dPropertiesDlg dlg = w instanceof Frame ? new G2dPropertiesDlg((Frame)w, false, title, pages)
      : new G2dPropertiesDlg((Dialog)w, false, title, pages);
    dlg._tabs.setSelectedIndex(page);
    dlg.addOKListener(ok);
    dlg.setVisible(true);
  }

  /** Asks for a repaint. */
  public void paintGfx()
  {
    repaint();
  }

  /** Paints the component in its own pixels. */
  public abstract void paintGfx(Graphics g);

  @Override
  protected void paintComponent(Graphics g)
  {
    paintGfx(g);
  }

  /** @return the size this component needs to show its content */
  public Dimension getPreferredSizeLocal()
  {
    return super.getPreferredSize();
  }

  @Override
  public Dimension getPreferredSize()
  {
    if(isPreferredSizeSet())
      return super.getPreferredSize();
    return getPreferredSizeLocal();
  }

  @Override
  public Dimension getMinimumSize()
  {
    if(isMinimumSizeSet())
      return super.getMinimumSize();
    return getPreferredSize();
  }

  /** Calls editProperties on its component when a menu item is chosen. */
  public static class EditPropertyListener implements ActionListener
  {
    G2dComponent _component;

    public EditPropertyListener(G2dComponent component)
    {
      _component = component;
    }

    public void actionPerformed(ActionEvent e)
    {
      _component.editProperties();
    }
  }
}
