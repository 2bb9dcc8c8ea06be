package hec.chart;

import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.DoubleStream;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYIntervalSeries;
import org.jfree.data.xy.XYIntervalSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import rma.util.RMAConst;

/**
 * Histogram chart panel built on the JFreeChart API.
 * This class provides the following functionality:
 *
 * - plots a histogram of raw data as counts or probabilities
 * - can change bin size and number of bins to view
 * - has a function for plotting an analytic curve over the histogram
 */
public class HistogramChart extends ChartPanel {

  /**
   * Logger also handed to package classes through getLogger().
   */
  private static final long serialVersionUID = 4271577384491806180L;
  private static final Logger LOGGER = Logger.getLogger(HistogramChart.class.getName());

  private HistogramWeightProvider _histWeightProvider;

  /**
   * Starts with no chart. A chart is attached only when plot() reaches setChart.
   */
  public HistogramChart() {
    super(null);
    _histWeightProvider = null;

    // ChartPanel's constructor has already registered this panel as its own mouse listener.
    setMouseWheelEnabled(true);
    addChartMouseListener(new HistogramChartMouseListener(this));

    // _cp refers to this panel, so the null checks on _cp pass once construction finishes.
    _cp = this;
  }

  public static final int COUNTS = 0;
  public static final int FREQUENCIES = 1;

  public static final int NUMBER_OF_BINS = 0;
  public static final int BIN_SIZE = 1;
  public static final int USER_DEFINED = 2; // User defined bins

  public static final int nBinsDefault = 20;
  public static final double binSizeDefault = 1.0;

  /**
   * Shared and seeded with a fixed value, so both gaussianArray overloads draw from one
   * reproducible sequence.
   */
  private static Random rand = new Random(100);

  protected double[] _values;
  protected int _nbins = nBinsDefault;
  protected double _binSize = binSizeDefault; // used with a binSize histogram

  // x-range limits passed to the histogram
  protected double _xMin = Histogram.UNDEFINED_DOUBLE;
  /**
   * Both limits start at the same value that init treats as the missing-data marker. They are
   * passed unchanged to every rebuild in update().
   */
  protected double _xMax = Histogram.UNDEFINED_DOUBLE;

  protected int _histogramType = COUNTS;
  protected int _binType = NUMBER_OF_BINS;

  protected Histogram _hist;
  protected JFreeChart _chart;

  protected ChartPanel _cp = null;

  protected String _dataName = "Data";
  protected String _xLabel = "Value";
  protected String _yLabel = "";
  protected String _histTitle = "";

  private Color _color1 = new Color(140, 120, 255);
  private Color _color2 = _color1.darker();
  private GradientPaint _gradientPaint = new GradientPaint(0, 0, _color1, 0, 0, _color2);

  protected boolean _plotAnalytic = false;
  private double[] _xA;
  private double[] _yA;

  private Color _seriesColor = _gradientPaint.getColor1();


  protected List<? extends DataContainer> _containers = null;
  protected HistogramPlotDialog _histTool = null;

  /**
   * Try to display a hidden advanced histogram plot dialog on a double-click.
   */
  private boolean _displayHistogramDialog = true;

  /**
   * -1 concatenates every curve of a PairedDataContainer. Any other value selects one curve by
   * index.
   */
  protected int _curve = 0;

  public HistogramChart(Histogram histIn, int histogramType, int binType) {
    this();
    init(histIn, histogramType, binType);
  }

  public HistogramChart(List<? extends DataContainer> containers, int histogramType, int binType) {
    this();
    init(containers, histogramType, binType);
  }

  public void init(List<? extends DataContainer> containers, int histogramType, int binType) {
    init(containers, histogramType, binType, _xLabel);
  }

  public void init(List<? extends DataContainer> containers, int histogramType, int binType,
      int curveIndex) {
    _curve = curveIndex;
    init(containers, histogramType, binType, _xLabel);
  }

  public void init(List<? extends DataContainer> containers, int histogramType, int binType,
      String xLabel) {

    _histogramType = histogramType;
    _binType = binType;

    if (xLabel != null && !xLabel.isEmpty())
      _xLabel = xLabel;

    // Returns before storing the containers, so the previous _values and _hist stay. The type
    // fields above are already overwritten.
    if (containers == null || containers.isEmpty())
      return;

    setContainers(containers);

    if (containers.get(0) instanceof PairedDataContainer) {
      // Handle missing values.
      PairedDataContainer pdcOld = (PairedDataContainer) containers.get(0);
      // Make a deep copy to avoid changing the caller's container
      PairedDataContainer pdcNew = new PairedDataContainer();
      pdcOld.clone(pdcNew);
      // Replace the missing value marker with NaN before building the histogram.
      final double missingDouble = -Float.MAX_VALUE;
      double replacement = Double.NaN;
      // Markers become NaN only in the copy. _values below refers to the copy's arrays, never the
      // caller's.
      replaceYOrdinateValue(pdcNew, missingDouble, replacement);

      if (null != pdcNew.yOrdinates && pdcNew.yOrdinates.length != 0) {
        // Curve k fills _values[k*numberOrdinates, (k+1)*numberOrdinates). For example, 3 curves
        // of 4 ordinates give 12 values, and curve 2 starts at 8. Every row must hold at least
        // numberOrdinates values.
        if (_curve == -1) {
          // User elected to concatenate the data for all curves: (x value is ignored)
          _values = new double[pdcNew.numberCurves * pdcNew.numberOrdinates];
          for (int curveIndex = 0; curveIndex < pdcNew.numberCurves; ++curveIndex) {
            System.arraycopy(pdcNew.yOrdinates[curveIndex], 0, _values,
                curveIndex * pdcNew.numberOrdinates, pdcNew.numberOrdinates);
          }
        } else if (_curve < pdcNew.yOrdinates.length) {
          _values = pdcNew.yOrdinates[_curve];
        }
        // The missing values, NaN by now, are left out, as in the time-series branch.
        if (_values != null)
          _values = DoubleStream.of(_values).filter(RMAConst::isValidValue).toArray();

      } else {
        String message =
            "HistogramChart cannot be initialized from a PairedDataContainer with a null or zero-sized yOrdinates array.{0}";
        LOGGER.log(Level.WARNING, message, pdcNew);
        _values = null;
      }
    } else if (containers.get(0) instanceof TimeSeriesContainer) {
      // Time series values are taken without the missing and other invalid values. Other
      // container types leave _values unchanged.
      _values = DataContainerValidator.removeInvalidValues((TimeSeriesContainer) containers.get(0)).values;
    }

    // USER_DEFINED builds nothing here, so _hist keeps whatever it held before.
    if (_binType == NUMBER_OF_BINS) {
      _hist = new Histogram(_values, nBinsDefault);
    } else if (_binType == BIN_SIZE) {
      _hist = new Histogram(_values, binSizeDefault);
    }
  }

  public void init(Histogram histIn, int histogramType, int binType) {
    init(histIn, histogramType, binType, _xLabel);
  }

  public void init(Histogram histIn, int histogramType, int binType, String xLabel) {

    _histogramType = histogramType;
    _binType = binType;

    // Reset to the default even if histIn has a different count. update() and
    // updateWithNoReconstruction re-read the real count.
    _nbins = nBinsDefault;

    _hist = histIn;

    if (xLabel != null && !xLabel.isEmpty())
      _xLabel = xLabel;
  }

  public void setNumBins(int numBins) {
    _nbins = numBins;
    update();
  }

  public void setBinSize(double binSize) {
    _binSize = binSize;
    update();
  }

  public void setHistogramType(int histogramType) {
    _histogramType = histogramType;
    update();
  }

  public void setBinType(int binType) {
    _binType = binType;
    update();
  }

  /**
   * Takes effect only at the next update().
   */
  public void setXmin(double xmin) {
    _xMin = xmin;
  }

  public void setXmax(double xmax) {
    _xMax = xmax;
  }

  /**
   * Takes no color argument. It rebuilds and replots from the current settings.
   */
  public void setSeriesColor() {
    update();
  }

  /**
   * Bars are painted in this colour, shaded to a darker one, from the next replot on.
   */
  public void setSeriesColor(Color color) {
    _color1 = color;
    _color2 = color.darker();
    _gradientPaint = new GradientPaint(0, 0, _color1, 0, 0, _color2);
    _seriesColor = color;
  }

  public Histogram getHistogram() {
    return _hist;
  }

  public JFreeChart getChart() {
    return _chart;
  }

  public ChartPanel getChartPanel() {
    return _cp;
  }

  public int getNumBins() {
    return _nbins;
  }

  public double getBinSize() {
    return _binSize;
  }

  public void update() {
    if (_binType == NUMBER_OF_BINS) {
      // In NUMBER_OF_BINS mode the marker value fills the bin-size argument. With USER_DEFINED
      // nothing is rebuilt, so _hist must already be set.
      _hist = new Histogram(_values, _histWeightProvider, _nbins,
          Histogram.UNDEFINED_DOUBLE, _xMin, _xMax);
    } else if (_binType == BIN_SIZE) {
      _hist = new Histogram(_values, _histWeightProvider, _nbins, _binSize, _xMin, _xMax);
    }

    // The count is taken from the built histogram, not the requested value.
    _nbins = _hist.getNumBins();
    plot();
  }

  public void updateWithNoReconstruction() {
    _nbins = _hist.getNumBins();
    plot();
  }

  public void plot() {
    // Only this overload guards against a null histogram. The four-argument plot dereferences
    // _hist unchecked.
    if (_hist == null)
      return;
    setYLabel();

    plot(_histTitle, _dataName, _xLabel, _yLabel);
  }

  public Image getImage(String path) {

    // check to see if the image is from web
    BufferedImage img = null;
    URL url = null;
    // Paths starting with "http" are read as URLs, and anything else as a local file. A null path
    // reaches new File and throws NullPointerException. Failures are logged and null is returned.
    if (path != null && path.startsWith("http")) {
      try {
        url = new URL(path);
        img = ImageIO.read(url);
      } catch (MalformedURLException e) {
        Logger.getLogger(HistogramChart.class.getName()).log(Level.WARNING, null, e);
      } catch (IOException e) {
        Logger.getLogger(HistogramChart.class.getName()).log(Level.WARNING, null, e);
      }
    }
    // if the image is not from web, then read it from a local file
    else {
      File file = new File(path);
      try {
        img = ImageIO.read(file);
      } catch (IOException e) {
        Logger.getLogger(HistogramChart.class.getName()).log(Level.WARNING, null, e);
      }
    }

    return img;
  }

  public void plot(String histTitle, String dsName, String xLabel, String yLabel) {
    // sets global variables
    _histTitle = histTitle;
    _dataName = dsName;
    _xLabel = xLabel;
    _yLabel = yLabel;

    IntervalXYDataset dataset = createDataset(dsName, _histogramType);

    // An empty collection still lets the chart factory build empty axes.
    if (dataset == null)
      dataset = new XYIntervalSeriesCollection();

    // creates the chart @[HistogramTitle:XAxisTitle:"":YAxisTitle:dataset:Orientation:legendCheck:tooltip:urls]
    _chart = ChartFactory.createXYBarChart(_histTitle, _xLabel, false, _yLabel, dataset,
        PlotOrientation.VERTICAL, true, true, false);

    _chart.setBackgroundPaint(Color.white);
    _chart.getTitle().setFont(new Font("Arial", Font.BOLD, 22));

    // Get a reference to the plot for further customization...
    XYPlot plot = (XYPlot) _chart.getPlot();

    // bar renderer settings
    XYBarRenderer renderer = (XYBarRenderer) plot.getRenderer();
    renderer.setShadowVisible(false); // removes the shadows
    renderer.setMargin(0.3);
    renderer.setDrawBarOutline(false); // outlines around histogram bars
    renderer.setBarPainter(new StandardXYBarPainter());
    // Only series 0 is styled, and createDataset never adds more than one bar series.
    renderer.setSeriesPaint(0, _gradientPaint);

    // sets graph background
    plot.setBackgroundPaint(Color.white);
    plot.setRangeGridlinePaint(Color.lightGray);

    // Change the default background color and the plot background color...
    plot.setBackgroundPaint(Color.white);
    plot.setRangeGridlinePaint(Color.lightGray);

    // chart background (white)
    Color color1 = new Color(255, 255, 255);
    GradientPaint gradient = new GradientPaint(0, 0, color1, 1000, 1000, color1);
    _chart.setBackgroundPaint(gradient);

    // gray
    _chart.getPlot().setBackgroundPaint(new Color(245, 245, 245));
    // darker gray outline
    _chart.getPlot().setOutlinePaint(new Color(120, 120, 120));

    // Make Legend Look Nice...
    _chart.getLegend().setVisible(false);
    LegendItemCollection legendItemCollection = plot.getLegendItems();
    int nItems = legendItemCollection.getItemCount();
    if (nItems > 0) {
      LegendItem legendItem = legendItemCollection.get(0);
      // Up to 20 items use 12-point text, and more than that use 10-point. Only the first item is
      // set.
      if (nItems <= 20)
        legendItem.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
      else
        legendItem.setLabelFont(new Font("SansSerif", Font.PLAIN, 10));
    }

    plot.setBackgroundAlpha(0.90f);
    _chart.setBackgroundImageAlpha(0.10f);

    // Initialize a LegendTitle instance associated with the chart
    LegendTitle legendTitle = _chart.getLegend();

    // Note the relative placement within the container by using Insets parameter
    legendTitle.setBorder(0.5, 0.5, 0.5, 0.5);
    legendTitle.setMargin(3, 3, 10, 3);
    legendTitle.setPadding(4, 7, 4, 7);
    Font font = new Font("Palatino", Font.BOLD, 12);
    if (nItems > 20)
      font = new Font("Palatino", Font.BOLD, 10);
    legendTitle.setItemFont(font);

    legendTitle.setBackgroundPaint(new Color(255, 247, 247));

    if (!_histTitle.isEmpty()) {
      _chart.getTitle().setPadding(10.0, 10.0, 10.0, 10.0);
    }

    _chart.setBackgroundPaint(Color.white);

    Color color2 = new Color(240, 240, 240);
    // This gray is the last background assignment, so it is the one shown.
    _chart.setBackgroundPaint(color2);

    // Added before setChart, so the curve is part of the chart when it first appears.
    if (_plotAnalytic)
      plotAnalytic();

    if (_cp != null) {
      this.remove(_cp);
    }

    setChart(_chart);

    this.setVisible(true);
  }

  /**
   * Returns null when the histogram has no bin edges. Counts or frequencies must be at least as
   * long as the bin minimums.
   */
  protected IntervalXYDataset createDataset(String key, int histogramType) {
    double[] binMax = {0.0};
    double[] binMin = {0.0};
    XYIntervalSeries dat = new XYIntervalSeries(key);

    if (_hist.getBinMaximums() == null || _hist.getBinMinimums() == null)
      return null;

    int size = _hist.getBinMinimums().length;
    for (int ii = 0; ii < size; ++ii) {
      binMin[0] = _hist.getBinMinimums()[ii];
      binMax[0] = _hist.getBinMaximums()[ii];
      double value;

      if (histogramType == COUNTS) {
        value = _hist.getCounts()[ii];
      } else {
        // Any type other than COUNTS uses frequencies.
        value = _hist.getFrequencies()[ii];
      }
      
      // Bar spans [min, max] with height from 0 to value. For example, bin [2,3] with count 5
      // gives add(2, 2, 3, 5, 0, 5).
      dat.add(binMin[0], binMin[0], binMax[0], value, 0, value);
    }
    XYIntervalSeriesCollection dataset = new XYIntervalSeriesCollection();
    if (dat.getItemCount() > 0)
      dataset.addSeries(dat);

    return dataset;
  }

  public void setAnalyticData(double[] x, double[] y) {
    _xA = x;
    _yA = y;
  }

  public void setPlotAnalytic(boolean plotAnalytic) {
    _plotAnalytic = plotAnalytic;
  }

  public boolean hasPlotAnalytic() {
    return _plotAnalytic;
  }

  /**
   * Requires a chart from an earlier plot. _yA must be at least as long as _xA.
   */
  public void plotAnalytic() {
    if (_xA == null || _yA == null)
      return;

    XYPlot xyPlot = _chart.getXYPlot();

    XYSeries series = new XYSeries("Analytic Gaussian");
    for (int ii = 0; ii < _xA.length; ++ii) {
      series.add(_xA[ii], _yA[ii]);
    }

    XYSeriesCollection xyDataset = new XYSeriesCollection();
    xyDataset.addSeries(series);
    xyPlot.setDataset(1, xyDataset);
    // The curve uses a hidden secondary axis, so its scale is independent of bar heights.
    xyPlot.mapDatasetToRangeAxis(1, 1);
    final ValueAxis axis2 = new NumberAxis("Secondary");
    xyPlot.setRangeAxis(1, axis2);
    axis2.setVisible(false);

    StandardXYItemRenderer renderer = new StandardXYItemRenderer();
    renderer.setSeriesPaint(0, new Color(255, 0, 0));
    renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
    xyPlot.setRenderer(1, renderer);

    // FORWARD draws dataset 0 first, so the curve is painted over the bars.
    xyPlot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
  }

  public static double[] gaussianArray(int n, double mean, double stdv) {
    double[] ga = new double[n];
    for (int ii = 0; ii < n; ++ii) {
      // Only the noise is scaled. For example, mean 2 and stdv 3 give values centred on 2 with
      // spread 3.
      ga[ii] = rand.nextGaussian() * stdv + mean;
    }
    return ga;
  }

  public static double[] gaussianArray(int n) {
    double[] ga = new double[n];
    for (int ii = 0; ii < n; ++ii) {
      ga[ii] = rand.nextGaussian();
    }
    return ga;
  }

  public static double[] analyticGaussian(double[] x) {
    double[] y = new double[x.length];
    double A = 1.0;
    double mu = 0.0;
    double sigma = 1.0;

    for (int ii = 0; ii < x.length; ++ii) {
      // Peak is 1 at x = 0, not an area-normalized density. For example, x = 1 gives exp(-0.5) ≈
      // 0.607.
      y[ii] = A * Math.exp(-Math.pow((x[ii] - mu), 2.0) / (2.0 * Math.pow(sigma, 2.0)));
    }
    return y;
  }

  public void zoomToAll() {
    restoreAutoBounds();
  }

  /**
   * Callers provide a missing data identifier, <code>oldValue</code>, and a replacement value,
   * <code>newValue</code>. The method will replace any instances of double values matching
   * <code>oldValue</code> in the incoming PairedDataContainer data with the <code>newValue</code>.
   *
   * @param pdc The PairedDataContainer instance to check for missing values and replace them. No
   *        change is made if this is null.
   * @param oldValue The double value that identifies a missing data in <code>Pdc</code>.
   * @param newValue The double value to use to replace the missing data.
   */
  protected void replaceYOrdinateValue(PairedDataContainer pdc, double oldValue, double newValue) {

    if (pdc == null)
      return;

    if (null == pdc.yOrdinates || pdc.yOrdinates.length <= 0)
      return;

    double[] yValues;
    for (int curveIndex = 0; curveIndex < pdc.yOrdinates.length; ++curveIndex) {
      yValues = pdc.yOrdinates[curveIndex];

      for (int index = 0; index < yValues.length; ++index) {
        // Exact comparison, so a NaN oldValue never matches. Arrays are changed in place.
        if (oldValue == yValues[index]) {
          yValues[index] = newValue;
        }
      }
    }

  }

  public void mouseClicked(MouseEvent e) {
    // ChartPanel tells the chart mouse listeners of the click.
    super.mouseClicked(e);
    if (_cp == null)
      return;

    // Only a left-button double-click opens the dialog.
    if (e.getClickCount() > 1) {
      if (SwingUtilities.isLeftMouseButton(e)) {
        showPopupPlot();
      }
    }

  }

  public void showPopupPlot() {

    if (!isDisplayHistogramDialog()) {
      return;
    }

    // Only one dialog is ever created. Once one exists, it is shown again.
    if (getHistTool() != null) {
      getHistTool().setVisible(true);
    } else if (getContainers() == null || getContainers().isEmpty()) {
      String message = "No data read";
      JOptionPane.showMessageDialog(this, message, "No data found", JOptionPane.WARNING_MESSAGE);
    } else {
      HistogramPlotDialog plotDlg = new HistogramPlotDialog(getContainers());
      setHistTool(plotDlg);
    }
  }

  public void setDisplayHistogramDialog(boolean displayHistogramDialog) {
    _displayHistogramDialog = displayHistogramDialog;
  }

  /**
   * These setters skip the rebuild. Values apply at the next update().
   */
  public void setBinSizeNoRebuild(double binSize) {
    _binSize = binSize;
  }

  public void setBinTypeNoRebuild(int binType) {
    _binType = binType;
  }

  public void setNumBinsNoRebuild(int numBins) {
    _nbins = numBins;
  }

  public boolean isDisplayHistogramDialog() {
    return _displayHistogramDialog;
  }

  public HistogramPlotDialog getHistTool() {
    return _histTool;
  }

  public void setHistTool(HistogramPlotDialog histTool) {
    _histTool = histTool;
  }

  public List<? extends DataContainer> getContainers() {
    return _containers;
  }

  public void setContainers(List<? extends DataContainer> containers) {
    _containers = containers;
  }

  public void setYLabel(String YLabel) {
    _yLabel = YLabel;
  }

  public void setYLabel() {
    if (_histogramType == COUNTS) {
      _yLabel = "Counts";
    } else {
      _yLabel = "Probability";
    }
  }

  public void setHistogramWeightProvider(HistogramWeightProvider histWeightProvider) {
    _histWeightProvider = histWeightProvider;
  }

  /**
   * Package-level access to private fields for other classes in hec.chart.
   */
  static Color getSeriesColor(HistogramChart histChart) {
    return histChart._seriesColor;
  }

  static GradientPaint getGradientPaint(HistogramChart histChart) {
    return histChart._gradientPaint;
  }

  static Logger getLogger() {
    return LOGGER;
  }
}
