package hec.gfx2d;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

class Viewport$ResizeBottom implements Viewport$ResizeCompute
{
    private final Point startPoint;
    final Viewport      this$0;
    
    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int y = evt.getY();
        // The new height is the mouse y itself, since event coordinates start at the component's
        // top edge.
        return new Rectangle(r.x, r.y, r.width, y);
    }
    
    public Viewport$ResizeBottom(final Viewport this$0, final Point pt) {
        this.this$0 = this$0;
        this.startPoint = pt;
    }
}
