package hec.gfx2d;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler; each event adds one y-axis marker to this$0.
 */
class Viewport$5 implements ActionListener
{
    final Viewport this$0;
    
    public void actionPerformed(final ActionEvent e) {
        this.this$0.addYAxisMarker();
    }
    
    Viewport$5(final Viewport this$0) {
        this.this$0 = this$0;
    }
}
