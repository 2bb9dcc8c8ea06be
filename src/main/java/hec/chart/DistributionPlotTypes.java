package hec.chart;

/**
 * Plot types of a fitted distribution, as offered by the Plot Types buttons of
 * HistogramPlotDialog.
 */
public enum DistributionPlotTypes {
	CDF, PDF, PP, QQ
}
