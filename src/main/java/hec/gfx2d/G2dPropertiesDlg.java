package hec.gfx2d;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import rma.swing.DefaultJPanel;

/**
 * A properties dialog: its pages in tabs, and OK, Apply and Cancel buttons. OK and Apply have each
 * page save its edits, then tell the OK listeners with an event whose id is OK_BUTTON_ACTION or
 * APPLY_BUTTON_ACTION; OK and Cancel close the dialog.
 */
public class G2dPropertiesDlg extends JDialog
{
  public static final int OK_BUTTON_ACTION = ActionEvent.ACTION_LAST + 1;
  public static final int APPLY_BUTTON_ACTION = ActionEvent.ACTION_LAST + 2;

  List<ActionListener> _okListeners = new ArrayList<ActionListener>();
  DefaultJPanel[] _panels;
  JTabbedPane _tabs = new JTabbedPane();

  public G2dPropertiesDlg(Frame parent, boolean modal, String title, DefaultJPanel[] panels)
  {
    super(parent, title, modal);
    build(panels);
  }

  public G2dPropertiesDlg(Dialog parent, boolean modal, String title, DefaultJPanel[] panels)
  {
    super(parent, title, modal);
    build(panels);
  }

  void build(DefaultJPanel[] panels)
  {
    _panels = panels;
    for(DefaultJPanel panel : panels)
      _tabs.addTab(panel.getName(), panel);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(button("OK", OK_BUTTON_ACTION));
    buttons.add(button("Apply", APPLY_BUTTON_ACTION));
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> dispose());
    buttons.add(cancel);
    getContentPane().add(_tabs, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(getOwner());
  }

  JButton button(String text, int id)
  {
    JButton button = new JButton(text);
    button.addActionListener(e -> {
      savePanel();
      ActionEvent event = new ActionEvent(this, id, text);
      for(ActionListener l : new ArrayList<ActionListener>(_okListeners))
        l.actionPerformed(event);
      if(id == OK_BUTTON_ACTION)
        dispose();
    });
    return button;
  }

  /** Has each page write its edits back. */
  public void savePanel()
  {
    for(DefaultJPanel panel : _panels)
      panel.savePanel();
  }

  public void addOKListener(ActionListener listener)
  {
    _okListeners.add(listener);
  }
}
