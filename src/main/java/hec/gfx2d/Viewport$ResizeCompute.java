package hec.gfx2d;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Turns current bounds and a drag event into proposed new bounds.
 */
interface Viewport$ResizeCompute
{
    Rectangle computeResizeBounds(final Rectangle p0, final MouseEvent p1);
}
