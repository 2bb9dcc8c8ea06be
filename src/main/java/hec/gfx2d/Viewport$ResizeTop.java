package hec.gfx2d;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

class Viewport$ResizeTop implements Viewport$ResizeCompute
{
    private final Point startPoint;
    final Viewport      this$0;
    
    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int y = evt.getY();
        // y grows and height shrinks by dy, so the bottom edge stays fixed; press at 1, drag to 6:
        // dy is 5.
        final int dy = y - this.startPoint.y;
        return new Rectangle(r.x, r.y + dy, r.width, r.height - dy);
    }
    
    public Viewport$ResizeTop(final Viewport this$0, final Point pt) {
        this.this$0 = this$0;
        this.startPoint = pt;
    }
}
