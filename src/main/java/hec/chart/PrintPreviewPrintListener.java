/*
 * Prints the preview's target once the user confirms the system print dialog. The target is passed
 * as a Pageable when it implements that interface and as a Printable otherwise.
 */
package hec.chart;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

class PrintPreviewPrintListener implements ActionListener {

	final PrintPreview preview;

	PrintPreviewPrintListener(PrintPreview p) {
		preview = p;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			PrinterJob job = PrinterJob.getPrinterJob();
			// A cancelled dialog ends the action without printing.
			if (!job.printDialog()) {
				return;
			}
			if (preview.m_target instanceof Pageable)
				job.setPageable((Pageable) preview.m_target);
			else {
				job.setPrintable(preview.m_target);
			}

			// The wait cursor covers the blocking print call and is reset after it, and also on
			// PrinterException.
			preview.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			job.print();
			preview.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} catch (PrinterException ex) {
			preview.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ex.printStackTrace();
			System.err.println("Printing error: " + ex.toString());
		}
	}

}
