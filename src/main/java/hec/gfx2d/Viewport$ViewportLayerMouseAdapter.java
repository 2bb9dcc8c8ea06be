package hec.gfx2d;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Drags a component around its layer, or resizes it when a drag starts near an edge.
 */
class Viewport$ViewportLayerMouseAdapter extends MouseAdapter
{
    G2dComponent            component;
    boolean                 dragging;
    Viewport$ResizeCompute  resizer;
    Point                   pressPoint;
    final Viewport          this$0;
    
    public Viewport$ViewportLayerMouseAdapter(final Viewport this$0, final G2dComponent c) {
        super();
        this.dragging = false;
        this.resizer = null;
        this.this$0 = this$0;
        this.component = c;
    }
    
    public void mouseClicked(final MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            System.out.println("Show Popup Menu");
        }
    }
    
    public void mousePressed(final MouseEvent evt) {
        final int x = evt.getX();
        final int y = evt.getY();
        final Dimension size = this.component.getSize();
        final Point pt = new Point(x, y);
        this.pressPoint = pt;
        // a press within 2 pixels of an edge starts resizing from that edge
        if (x >= 0 && x <= 2) {
            this.dragging = true;
            this.resizer = new Viewport$ResizeLeft(this.this$0, pt);
        }
        else if (y >= 0 && y <= 2) {
            this.dragging = true;
            this.resizer = new Viewport$ResizeTop(this.this$0, pt);
        }
        else if (x >= size.width - 2 && x <= size.width) {
            this.dragging = true;
            this.resizer = new Viewport$ReiszeRight(this.this$0, pt);
        }
        else if (y >= size.height - 2 && y <= size.height) {
            this.dragging = true;
            this.resizer = new Viewport$ResizeBottom(this.this$0, pt);
        }
    }
    
    public void mouseReleased(final MouseEvent evt) {
        // Clearing the resizer ends any edge drag; the next press decides afresh.
        this.dragging = false;
        this.resizer = null;
    }
    
    public void mouseDragged(final MouseEvent evt) {
        if (this.dragging) {
            final Rectangle r = this.component.getBounds();
            final Dimension minSize = this.component.getMinimumSize();
            final Rectangle newR = this.resizer.computeResizeBounds(r, evt);
            // Below the minimum, the old x and width are both kept, so the left edge cannot jump
            // while the width is frozen.
            if (newR.width < minSize.width) {
                newR.x = r.x;
                newR.width = r.width;
            }
            if (newR.height < minSize.height) {
                newR.y = r.y;
                newR.height = r.height;
            }
            this.component.setBounds(newR);
        }
        else {
            // With no edge press, the component moves by the mouse's offset from the press point
            // (the event's x and y are relative to the component), so it stays under the mouse.
            this.component.setLocation(this.component.getX() + evt.getX() - this.pressPoint.x,
                                       this.component.getY() + evt.getY() - this.pressPoint.y);
        }
    }
}
