package hec.gfx2d;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

class Viewport$ResizeLeft implements Viewport$ResizeCompute
{
    private final Point startPoint;
    final Viewport      this$0;
    
    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int x = evt.getX();
        // x grows and width shrinks by dx, so the right edge stays fixed; press at 1, drag to 6:
        // dx is 5.
        final int dx = x - this.startPoint.x;
        return new Rectangle(r.x + dx, r.y, r.width - dx, r.height);
    }
    
    public Viewport$ResizeLeft(final Viewport this$0, final Point pt) {
        this.this$0 = this$0;
        this.startPoint = pt;
    }
}
