package hec.gfx2d;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Keeps one layer's bounds in step with _layerdPane: a resize or move recomputes them, while show
 * and hide only mark the viewport dirty.
 */
class Viewport$1 implements ComponentListener
{
    final ViewportLayer val$layer;
    final Viewport      this$0;
    
    public void componentResized(ComponentEvent evt) {
        Viewport.updateLayerBounds(this.this$0, this.this$0._layerdPane.getBounds(), this.val$layer);
    }
    
    public void componentMoved(ComponentEvent evt) {
        Viewport.updateLayerBounds(this.this$0, this.this$0._layerdPane.getBounds(), this.val$layer);
    }
    
    public void componentShown(final ComponentEvent e) {
        this.this$0.setDirty();
    }
    
    public void componentHidden(final ComponentEvent e) {
        this.this$0.setDirty();
    }
    
    Viewport$1(final Viewport this$0, final ViewportLayer val$layer) {
        this.this$0 = this$0;
        this.val$layer = val$layer;
    }
}
