package hec.gfx2d;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * A window holding a plot panel, with a File menu: Tabulate, Configure Plot Layout and Close.
 * The dialog answers Close; Tabulate and Configure Plot Layout are there for the dialogs built on
 * this one that can tabulate their objects or lay out their plot.
 */
public class G2dDialog extends JDialog implements ActionListener
{
  protected G2dPanel _gfxPanel;
  protected JMenuItem jTabulate;
  protected JMenuItem jConfigurePlotLayout;
  protected JMenuItem jClose;

  /** A dialog with an empty plot panel; initDialog (or a) plots into it. */
  public G2dDialog(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    _gfxPanel = new G2dPanel();
    getContentPane().add(_gfxPanel, BorderLayout.CENTER);
    JMenuBar menuBar = new JMenuBar();
    JMenu file = new JMenu("File");
    file.setMnemonic('F');
    jTabulate = addItem(file, "Tabulate");
    jConfigurePlotLayout = addItem(file, "Configure Plot Layout");
    file.addSeparator();
    jClose = addItem(file, "Close");
    menuBar.add(file);
    setJMenuBar(menuBar);
    setSize(640, 480);
  }

  /** A dialog whose panel keeps the plot layout; the panel shows its default plot. */
  public G2dDialog(Frame owner, String title, boolean modal, PlotLayout layout)
  {
    this(owner, title, modal);
    _gfxPanel._plotLayout = layout;
    _gfxPanel.buildDefaultComponents();
  }

  /**
   * A dialog plotting the objects.
   * @param g2dStyles G2dLineProperties of the curves, in object and then curve order
   */
  public G2dDialog(Frame owner, String title, boolean modal, Vector g2dObjects, Vector g2dStyles)
  {
    this(owner, title, modal);
    initDialog(g2dObjects, g2dStyles, _gfxPanel.getProperties());
  }

  private JMenuItem addItem(JMenu menu, String text)
  {
    JMenuItem item = new JMenuItem(text);
    item.addActionListener(this);
    menu.add(item);
    return item;
  }

  /**
   * Plots the objects in the panel.
   * @param g2dStyles G2dLineProperties of the curves, in object and then curve order
   * @param prop the panel's properties (whether it has a legend), or null to keep them
   */
  public void initDialog(Vector g2dObjects, Vector g2dStyles, G2dPanelProp prop)
  {
    if(prop != null)
      _gfxPanel._properties = prop;
    _gfxPanel.buildComponents(g2dObjects, g2dStyles);
    validate();
  }

  /** The same as initDialog. */
  public void a(Vector g2dObjects, Vector g2dStyles, G2dPanelProp prop)
  {
    initDialog(g2dObjects, g2dStyles, prop);
  }

  public G2dPanel getPlotpanel()
  {
    return _gfxPanel;
  }

  public Viewport[] getViewports()
  {
    return _gfxPanel.getViewports();
  }

  /**
   * @param firstClass the class of the first object tabulated
   * @return the form of an object a table shows: the object itself when it is of the first
   * object's class, else null (it is left out)
   */
  public Object getTabulateObject(Object ob, Class firstClass)
  {
    return firstClass.isInstance(ob) ? ob : null;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == jClose)
      dispose();
  }
}
