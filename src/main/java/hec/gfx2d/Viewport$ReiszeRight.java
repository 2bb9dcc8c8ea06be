package hec.gfx2d;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

class Viewport$ReiszeRight implements Viewport$ResizeCompute
{
    private final Point startPoint;
    final Viewport      this$0;
    
    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int x = evt.getX();
        // The new width is the mouse x itself, since event coordinates start at the component's
        // left edge.
        return new Rectangle(r.x, r.y, x, r.height);
    }
    
    public Viewport$ReiszeRight(final Viewport this$0, final Point pt) {
        this.this$0 = this$0;
        this.startPoint = pt;
    }
}
