package hec.gfx2d;

import java.awt.Graphics;

import javax.swing.JPanel;

class Viewport$PlotLayerPanel extends JPanel
{
    final Viewport this$0;
    
    protected void paintComponent(final Graphics g) {
        // Clip to the viewport's visible rectangle before handing all painting to paintGfx2.
        g.setClip(this.this$0.getVisibleRect());
        this.this$0.paintGfx2(g);
    }
    
    public Viewport$PlotLayerPanel(final Viewport this$0) {
        super();
        this.this$0 = this$0;
    }
}
