package hec.chart;

import hec.gfx2d.DataTypeFactory;
import hec.io.TimeSeriesContainer;

import java.awt.BasicStroke;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

public class CurveRenderers {
	/**
	 * Create a basic renderer to use for general curves that shows curve shapes,
	 * hides item labels, and adds tool tips
	 * 
	 * @return curve renderer for use on a curve plot
	 */
	public static XYLineAndShapeRenderer buildCurveRenderer() {
		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
		// These settings apply to series 0 only; other series keep the renderer's defaults.
		renderer.setSeriesItemLabelsVisible(0, false);
		renderer.setSeriesShapesVisible(0, true);
		renderer.setSeriesStroke(0, new BasicStroke(1.5f));
		renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		// Draws series 0 as one connected path rather than as separate segments.
		renderer.setDrawSeriesLineAsPath(true);
		return renderer;
	}

	/**
	 * Create a renderer for confidence limits lines
	 * 
	 * @return renderer for the confidence limits line
	 */
	public static XYLineAndShapeRenderer buildConfidenceLimitCurveRenderer() {
		XYLineAndShapeRenderer cLimRenderer = new XYLineAndShapeRenderer(true, false);
		cLimRenderer.setSeriesStroke(0,
				new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[] {3 * 2.0f, 3 * 2.0f }, 0.0f));
		cLimRenderer.setSeriesPaint(0, DataTypeFactory.getFactory().getLineProperties(new TimeSeriesContainer(), "CONFIDENCE LIMITS", true)._lineColor);
		return cLimRenderer;
	}

	/**
	 * Create a basic renderer to use on the expected probability curve
	 * 
	 * @return curve renderer for use on a default expected probability curve
	 *         plot
	 */
	public static XYLineAndShapeRenderer buildExpectedProbabilityCurveRenderer() {
		XYLineAndShapeRenderer eppRenderer = new XYLineAndShapeRenderer(true, false);
		eppRenderer.setSeriesStroke(0,
				new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[] {1.5f * 2.0f, 1.5f * 2.0f }, 0.0f));
		eppRenderer.setSeriesPaint(0, DataTypeFactory.getFactory().getLineProperties(new TimeSeriesContainer(), "EXPECTED PROBABILITY", true)._lineColor);
		return eppRenderer;
	}
}
