package hec.gfx2d;

/**
 * Makes a plot window (a "pop-out" plot) of what a plot panel shows.
 */
public interface PopupPlotCreator
{
  /** @return the dialog showing the panel's plot, or null when there is nothing to plot */
  G2dDialog createPopupPlot(G2dPanel panel);
}
