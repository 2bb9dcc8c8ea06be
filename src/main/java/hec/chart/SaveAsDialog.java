package hec.chart;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

/**
 * Asks for an image file with ImageChooser and writes the chart there at the given size, as PNG
 * for a .png name and as JPEG otherwise. A name without an image extension gets the extension of
 * the chosen file type.
 */
public class SaveAsDialog {

	public SaveAsDialog(JFreeChart chart, int height, int width) {
		ImageChooser chooser = new ImageChooser();
		if (chooser.Cancelled)
			return;
		File file = chooser.fileSelected;
		if (!chooser.goodChoice())
			file = new File(file.getPath() + ((ExtensionFileFilter) chooser.getFileFilter()).getExt());
		try {
			if (file.getName().toLowerCase().endsWith(".png"))
				ChartUtilities.saveChartAsPNG(file, chart, width, height);
			else
				ChartUtilities.saveChartAsJPEG(file, chart, width, height);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, "Could not save " + file + ": " + ex.getMessage(), "Save As",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
