package hec.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreviewStartListener implements ActionListener {

	final PrintPreview preview;

	PrintPreviewStartListener(PrintPreview p) {
		preview = p;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Each action creates and starts a new PreviewScaleThread, handing it this listener.
		new PreviewScaleThread(this).start();
	}

}
