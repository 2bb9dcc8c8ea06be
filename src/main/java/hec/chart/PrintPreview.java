/*
 * Renders every page of a Printable once, at full size on the printer's default page format, into
 * white images, then shows each image in a PagePreview sized to START_SCALE percent inside a gray
 * scroll pane. The Print button, the scale combo and the Close button each get a listener that is
 * handed this window. A PrinterException shows an error dialog, and the pages rendered before it
 * stay in the preview.
 */
package hec.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * Window showing the pages of a Printable on the default page format, scaled by the percentage
 * chosen in the scale combo, with Print and Close buttons. The window shows itself.
 */
public class PrintPreview extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * A percentage: it is the combo's first selection and sets the initial size of the pages and
	 * the window.
	 */
	private static final int START_SCALE = 50;

	Printable m_target;
	JComboBox<String> m_cbScale;
	PageFormat _pageFormat;
	/**
	 * Holds one PagePreview per page; it sits in a scroll pane's viewport.
	 */
	JPanel m_preview;

	public PrintPreview(Printable target) {
		super("Print Preview");
		m_target = target;

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JButton printButton = new JButton("Print");
		printButton.addActionListener(new PrintPreviewPrintListener(this));
		toolBar.add(printButton);
		m_cbScale = new JComboBox<>(new String[] {"10%", "25%", "50%", "75%", "100%", "200%"});
		// The item must match a combo entry string, so 50 becomes "50%".
		m_cbScale.setSelectedItem(START_SCALE + "%");
		m_cbScale.setEditable(true);
		m_cbScale.setMaximumSize(m_cbScale.getPreferredSize());
		m_cbScale.addActionListener(new PrintPreviewStartListener(this));
		toolBar.addSeparator();
		toolBar.add(m_cbScale);
		toolBar.addSeparator();
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new PrintPreviewCloseListener(this));
		toolBar.add(closeButton);
		getContentPane().add(toolBar, BorderLayout.NORTH);

		// Page width and height are in 1/72-inch units, truncated to whole pixels for the images.
		_pageFormat = PrinterJob.getPrinterJob().defaultPage();
		int w = (int) _pageFormat.getWidth();
		int h = (int) _pageFormat.getHeight();
		m_preview = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		m_preview.setBackground(Color.gray);
		try {
			// The loop has no bound; it ends at the first page index for which print returns
			// anything other than PAGE_EXISTS, or when print throws.
			for (int pageIndex = 0;; pageIndex++) {
				BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				g.setColor(Color.white);
				// The white fill gives the page a paper background, since a new RGB image starts
				// black.
				g.fillRect(0, 0, w, h);
				int result = target.print(g, _pageFormat, pageIndex);
				g.dispose();
				if (result != Printable.PAGE_EXISTS)
					break;
				// For example, a page 612 units wide is shown 612 * 50 / 100 = 306 pixels wide.
				m_preview.add(new PagePreview(w * START_SCALE / 100, h * START_SCALE / 100, img));
			}
		} catch (PrinterException ex) {
			JOptionPane.showMessageDialog(this, "Printing error: " + ex.getMessage(), "Print Preview",
					JOptionPane.ERROR_MESSAGE);
		}
		getContentPane().add(new JScrollPane(m_preview), BorderLayout.CENTER);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The window fits one page at the start scale plus a margin, e.g. 386 by 506 for a 612 by
		// 792 page.
		setSize(w * START_SCALE / 100 + 80, h * START_SCALE / 100 + 110);
		setVisible(true);
	}

	/**
	 * One page, drawn from the full-size page image scaled to the size set.
	 */
	static class PagePreview extends JPanel {
		private static final long serialVersionUID = 1L;
		private int m_w;
		private int m_h;
		private final Image m_source;
		private Image m_img;

		PagePreview(int w, int h, Image source) {
			m_source = source;
			setBorder(BorderFactory.createLineBorder(Color.black));
			setBackground(Color.white);
			setScaledSize(w, h);
		}

		public void setScaledSize(int w, int h) {
			m_w = w;
			m_h = h;
			// Each size is at least 1, because getScaledInstance rejects a zero size at very small
			// scales.
			m_img = m_source.getScaledInstance(Math.max(1, w), Math.max(1, h), Image.SCALE_SMOOTH);
			invalidate();
			repaint();
		}

		@Override
		public Dimension getPreferredSize() {
			// The extra 2 pixels leave room for the 1-pixel line border on each side; the image is
			// drawn inside it at (1, 1).
			return new Dimension(m_w + 2, m_h + 2);
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.drawImage(m_img, 1, 1, this);
		}
	}
}
