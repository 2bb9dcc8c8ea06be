/*
 * Rescales the pages of a print preview on its own thread: reads the scale combo box text through
 * the listener that starts it, parses a percentage, sizes each page preview to the page format
 * times that percentage, then lays out the preview panel again and validates its grandparent
 * container.
 */
package hec.chart;

import java.awt.Component;
import java.awt.Cursor;

class PreviewScaleThread extends Thread {
  final PrintPreviewStartListener scaleListener;

  PreviewScaleThread(PrintPreviewStartListener scaleListener) {
    this.scaleListener = scaleListener;
  }

  public void run() {
    // The wait cursor is restored to the default cursor on every exit path.
    this.scaleListener.preview.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    String scaleText = this.scaleListener.preview.m_cbScale.getSelectedItem().toString();
    // A trailing percent sign is dropped, so "75%" and "75" both give 75; text that still fails to
    // parse leaves the pages unchanged.
    if(scaleText.endsWith("%"))
      scaleText = scaleText.substring(0, scaleText.length() - 1);
    scaleText = scaleText.trim();
    int percent = 0;
    try {
      percent = Integer.parseInt(scaleText);
    } catch(NumberFormatException ex) {
      this.scaleListener.preview.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    // The size is truncated before scaling, so a 612.5 width at 50 percent gives 612 * 50 / 100 =
    // 306.
    int pfx = (int)this.scaleListener.preview._pageFormat.getWidth() * percent / 100;
    int pfy = (int)this.scaleListener.preview._pageFormat.getHeight() * percent / 100;
    Component[] pages = this.scaleListener.preview.m_preview.getComponents();
    for(int k = 0; k < pages.length; k++) {
      if(pages[k] instanceof PrintPreview.PagePreview) {
        ((PrintPreview.PagePreview)pages[k]).setScaledSize(pfx, pfy);
      }
    }
    this.scaleListener.preview.m_preview.doLayout();
    this.scaleListener.preview.m_preview.getParent().getParent().validate();
    this.scaleListener.preview.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
