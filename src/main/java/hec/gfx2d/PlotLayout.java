package hec.gfx2d;

/**
 * The arrangement of viewports and plotted objects a panel is built from. The plot panel of this
 * project builds its single viewport from a data list, so a panel has no layout of this kind
 * unless one is given to it.
 */
public class PlotLayout
{
}
