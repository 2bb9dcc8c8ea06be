package hec.gfx2d;

import java.awt.Rectangle;

import javax.swing.JLayeredPane;

class Viewport$2 extends JLayeredPane
{
    final Viewport this$0;
    
    public void setBounds(final Rectangle bounds) {
        super.setBounds(bounds);
        // The plot layer always fills this pane from its own origin, so only width and height
        // carry over.
        this.this$0._plotLayer.setBounds(new Rectangle(bounds.width, bounds.height));
    }
    
    public void setBounds(final int xx, final int yy, final int ww, final int hh) {
        super.setBounds(xx, yy, ww, hh);
        this.this$0._plotLayer.setBounds(0, 0, ww, hh);
    }
    
    Viewport$2(final Viewport this$0) {
        this.this$0 = this$0;
    }
}
