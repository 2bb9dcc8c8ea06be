package hec.gfx2d;

import hec.dataTable.HecDataTableFrame;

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
 * The dialog answers Tabulate (a read-only table of its plot objects, each through
 * getTabulateObject) and Close; Configure Plot Layout is there for the dialogs built on this one
 * that can lay out their plot.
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
    // There is no layout editor here; a dialog that can lay out its plot enables the item.
    jConfigurePlotLayout.setEnabled(false);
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

  /**
   * Shows the plot objects (a copy of the panel's vector), each through getTabulateObject, in a
   * table frame.
   * @return the frame, locked and shown only when it took the data; null when there is nothing
   */
  public HecDataTableFrame tabulate(boolean show)
  {
    Vector pdoVec = _gfxPanel.getPlotObjects();
    Vector cloneVec = null;
    if(pdoVec != null && pdoVec.size() > 0)
      cloneVec = (Vector)pdoVec.clone();
    Vector csetVec = getTabulateObjects(cloneVec);
    if(csetVec.isEmpty())
      return null;
    HecDataTableFrame hecTableFrame = new HecDataTableFrame(this);
    int status = hecTableFrame.setData(csetVec);
    System.out.println("Tabulate Status = " + status);
    if(status == 0)
    {
      hecTableFrame.allowEditing(false);
      if(show)
        hecTableFrame.show();
    }
    return hecTableFrame;
  }

  /** @return the objects through getTabulateObject, the class of the first given; nulls dropped */
  protected Vector getTabulateObjects(Vector pdoVec)
  {
    if(pdoVec == null || pdoVec.isEmpty())
      return new Vector();
    Vector pdsVec = new Vector(pdoVec.size());
    Class firstClass = ((G2dObject)pdoVec.get(0)).getClass();
    for(int i = 0; i < pdoVec.size(); i++)
    {
      Object obj = getTabulateObject(pdoVec.get(i), firstClass);
      if(obj != null)
        pdsVec.add(obj);
    }
    return pdsVec;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == jTabulate)
      tabulate(true);
    else if(evt.getSource() == jClose)
      dispose();
  }
}
