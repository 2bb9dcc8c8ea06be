// Stand-in for the outside rma.util library: prints a component on one page, scaled to fit the
// page's printable area, after the printer dialog.
package rma.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public final class PrintUtilities {
	private PrintUtilities() {
	}

	public static void printComponent(Component c) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new Printable() {
			@Override
			public int print(Graphics g, PageFormat pf, int pageIndex) {
				if (pageIndex > 0) {
					return NO_SUCH_PAGE;
				}
				Graphics2D g2 = (Graphics2D) g;
				g2.translate(pf.getImageableX(), pf.getImageableY());
				double scale = Math.min(1.0, Math.min(pf.getImageableWidth() / c.getWidth(),
						pf.getImageableHeight() / c.getHeight()));
				g2.scale(scale, scale);
				c.printAll(g2);
				return PAGE_EXISTS;
			}
		});
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				System.err.println("Printing error: " + e);
			}
		}
	}
}
