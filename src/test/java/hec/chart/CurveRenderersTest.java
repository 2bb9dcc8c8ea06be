/*
 * Checks the three renderers that CurveRenderers builds. The plain curve has a 1.5-wide stroke,
 * visible shapes and a tooltip generator. The confidence-limit and expected-probability curves are
 * dashed 6-6 and 3-3, and each is painted in its data type's line colour.
 */
package hec.chart;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.gfx2d.DataTypeFactory;
import hec.io.TimeSeriesContainer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.junit.jupiter.api.Test;

class CurveRenderersTest {

    /**
     * The colour a renderer is expected to use, read from the line properties that DataTypeFactory
     * gives the named data type for an empty time series.
     */
    private static Paint typeColor(String dataType) {
        return DataTypeFactory.getFactory().getLineProperties(new TimeSeriesContainer(), dataType, true)._lineColor;
    }

    @Test
    void curveConfidenceLimitAndExpectedProbabilityRenderers() {
        final XYLineAndShapeRenderer curve = CurveRenderers.buildCurveRenderer();
        assertEquals(1.5f, ((BasicStroke) curve.getSeriesStroke(0)).getLineWidth());
        assertTrue(curve.getSeriesShapesVisible(0));
        assertNotNull(curve.getBaseToolTipGenerator());

        final XYLineAndShapeRenderer limits = CurveRenderers.buildConfidenceLimitCurveRenderer();
        final XYLineAndShapeRenderer expected = CurveRenderers.buildExpectedProbabilityCurveRenderer();
        assertArrayEquals(new float[] {6, 6}, ((BasicStroke) limits.getSeriesStroke(0)).getDashArray());
        assertArrayEquals(new float[] {3, 3}, ((BasicStroke) expected.getSeriesStroke(0)).getDashArray());
        // The colours are the data types' line colours, one for each type.
        assertEquals(typeColor("CONFIDENCE LIMITS"), limits.getSeriesPaint(0));
        assertEquals(typeColor("Expected Probability"), expected.getSeriesPaint(0));
        // Requiring distinct colours, and ruling out black for the limits, stops the two equality
        // checks from passing when both lookups return the same fallback colour.
        assertNotEquals(limits.getSeriesPaint(0), expected.getSeriesPaint(0));
        assertNotEquals(Color.black, limits.getSeriesPaint(0));
    }
}
