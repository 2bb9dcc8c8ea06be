package hec.gfx2d;

import javax.swing.JComponent;

/**
 * A see-through layer over a viewport's plot, at a level of its layered pane, holding plot parts
 * (such as an in-plot legend) that can be dragged and resized with the mouse. The viewport keeps
 * it the size of the plot.
 */
public class ViewportLayer extends JComponent
{
  int _level;

  /** @param level the level in the layered pane; higher levels are drawn on top */
  public ViewportLayer(int level)
  {
    _level = level;
    setLayout(null);
    setOpaque(false);
  }

  public int getLevel()
  {
    return _level;
  }
}
