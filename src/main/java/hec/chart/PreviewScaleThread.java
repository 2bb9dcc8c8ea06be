package hec.chart;

import java.awt.Component;
import java.awt.Cursor;

class PreviewScaleThread extends Thread {
  final PrintPreviewStartListener scaleListener;

  PreviewScaleThread(PrintPreviewStartListener scaleListener) {
    this.scaleListener = scaleListener;
  }

  public void run() {
    // Predefined cursor 3 is WAIT_CURSOR. It is restored to 0, DEFAULT_CURSOR, on every exit path.
    this.scaleListener.preview.setCursor(Cursor.getPredefinedCursor(3));
    String c = this.scaleListener.preview.m_cbScale.getSelectedItem().toString();
    // Accepts entries such as "75%" or "75".
    if(c.endsWith("%"))
      c = c.substring(0, c.length() - 1);
    c = c.trim();
    int xx = 0;
    try {
      xx = Integer.parseInt(c);
    } catch(NumberFormatException ex) {
      this.scaleListener.preview.setCursor(Cursor.getPredefinedCursor(0));
      return;
    }
    // The width is truncated to int before scaling. For example, 612.0 at 75 gives 612*75/100 =
    // 459.
    int pfx = (int)this.scaleListener.preview._pageFormat.getWidth() * xx / 100;
    int pfy = (int)this.scaleListener.preview._pageFormat.getHeight() * xx / 100;
    Component[] pages = this.scaleListener.preview.m_preview.getComponents();
    for(int k = 0; k < pages.length; k++) {
      // Only page previews are resized. Other children are left alone.
      if(pages[k] instanceof PrintPreview.PagePreview) {
        ((PrintPreview.PagePreview)pages[k]).setScaledSize(pfx, pfy);
      }
    }
    this.scaleListener.preview.m_preview.doLayout();
    this.scaleListener.preview.m_preview.getParent().getParent().validate();
    this.scaleListener.preview.setCursor(Cursor.getPredefinedCursor(0));
  }
}
