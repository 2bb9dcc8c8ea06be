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
		// Each action creates and starts a new I, handing it this listener.
		I thr = new I(this);
		thr.start();
	}

}
