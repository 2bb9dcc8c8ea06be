package hec.gfx2d;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Recomputes the pane bounds whenever _layerdPane is resized or moved; show and hide only mark the
 * viewport dirty.
 */
class Viewport$3 implements ComponentListener
{
    final Viewport this$0;
    
    public void componentResized(final ComponentEvent evt) {
        Viewport.updatePaneBounds(this.this$0, this.this$0._layerdPane.getBounds());
    }
    
    public void componentMoved(final ComponentEvent evt) {
        Viewport.updatePaneBounds(this.this$0, this.this$0._layerdPane.getBounds());
    }
    
    public void componentShown(final ComponentEvent e) {
        this.this$0.setDirty();
    }
    
    public void componentHidden(final ComponentEvent e) {
        this.this$0.setDirty();
    }
    
    Viewport$3(final Viewport this$0) {
        this.this$0 = this$0;
    }
}
