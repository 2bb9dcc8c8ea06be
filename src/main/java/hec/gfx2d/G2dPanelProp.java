package hec.gfx2d;

/**
 * Properties of a plot panel.
 */
public class G2dPanelProp implements Cloneable
{
  public boolean hasToolbar = false;
  /** The buttons of the panel's toolbar. */
  public ViewportToolbarProp toolbarProp = new ViewportToolbarProp();
  /** Show a legend of the plotted curves below the plot. */
  public boolean hasLegend = true;

  public Object getClone()
  {
    try
    {
      return super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
