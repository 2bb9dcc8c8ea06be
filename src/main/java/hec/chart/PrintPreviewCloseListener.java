/*
 * Disposes the owning print preview window whenever the action it is attached to fires.
 */
package hec.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreviewCloseListener implements ActionListener {
	
	final PrintPreview preview;
	
	PrintPreviewCloseListener(PrintPreview p) {
		preview = p;
		
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		preview.dispose();
	}

}
