/*
 * Builds and drives a Swing frame that shows a histogram chart beside an options panel and menus,
 * and feeds the user's choices back into that chart. Data enters through updateData, which creates
 * or reinitialises the HistogramChart and plots it; on the first pass it also builds the layout
 * and menus, and later calls only refresh. The option controls write into shared fields such as
 * _binType, _nbins, _binSize, _Xmin and _Xmax, then call chart setters followed by applyBins or
 * updateHistChart. Those two methods read the chart's resulting bin count, bin size and histogram
 * back into the fields and the spinner. buildLayout must run before reset, updateHistChart or any
 * handler, since they all use the widgets it creates.
 */
package hec.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.editor.ChartEditor;

import rma.stats.DistributionTypes;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJFrame;
import rma.util.PrintUtilities;

/**
 * HistogramPlotDialog displays a JFrame which contains a HistogramChart and allows the user
 * a means to manipulate the plot using an Options Panel.
 *
 * Options include:
 *   - X-Axis formatting using different Number of Bins/Bin Size
 *   - Ability to apply different Distributions
 * A menu is also provided to which allows the user to:
 *   - save the figure
 *   - view the Properties
 *   - print the HistogramPlotDialog
 *   - view Summary Statistics
 */

public class HistogramPlotDialog extends RmaJFrame
{
	/**
	 * When ticked, enables _histMinField; when unticked, removes the lower limit (see
	 * onHistMinCheckBox).
	 */
	private JCheckBox _histMinCheckBox;
	private JCheckBox _histMaxCheckBox;
	private JComboBox _binComboBox;
	private RmaJDecimalField _histMinField;
	private RmaJDecimalField _histMaxField;
	/**
	 * The chart panel that every control acts on. It is either supplied through setHistChart
	 * before updateData runs, or created by updateData on its first call.
	 */
	protected HistogramChart _histChart;
	/**
	 * Histogram last read from the chart, refreshed by updateData and updateHistChart. Its min,
	 * max and toString feed the range fields and the statistics window.
	 */
	protected Histogram _hist;
	private JTextPane _statsPane;
	private ChartEditor _chartPropertiesEditor;
	/**
	 * Histogram and bin mode passed to the chart when it is created or reinitialised; reset sets
	 * them back to FREQUENCIES and NUMBER_OF_BINS.
	 */
	protected int _histogramType = HistogramChart.FREQUENCIES;
	protected int _binType = HistogramChart.NUMBER_OF_BINS;			// Number of Bins by Default 
	private int _nbinsDefault = 20;                             // Default for Number of Bins
	private double _binSizeDefault = 1.0;                       // Default for Bin Size
	private int _nbins = _nbinsDefault;
	private double _binSize = _binSizeDefault;
	/**
	 * Sentinel for "no limit", handed to the chart's setXmin/setXmax when a range field is empty
	 * or its checkbox is cleared. It is the negated largest float, so it lies below any finite
	 * float value.
	 */
	private final static double UNDEFINED_DOUBLE = -1 * Float.MAX_VALUE;
	private double _Xmin = UNDEFINED_DOUBLE;
	private double _Xmax = UNDEFINED_DOUBLE;
    /**
     * Stays false until the first updateData finishes. While false, updateData builds the layout
     * and menus, which keeps them from being added twice.
     */
    protected boolean chartCreated = false;
    private Color _seriesColor;
    private JFrame _colorFrame;
    private JPanel _colorPanel;
    private JColorChooser _colorChooser;
    /**
     * buildLayout adds File, Edit and View to this bar, and updateData then appends Series and
     * Help, giving that left-to-right order.
     */
    protected JMenuBar _menuBar = new JMenuBar();
    private JMenu _fileMenu = new JMenu("File");
	private JMenu _viewMenu = new JMenu("View");
   	private JMenu _editMenu = new JMenu("Edit");
    protected JMenu _helpMenu = new JMenu("Help");
    private ColorWheelFrame colorWheel;
    private ColorPanel colorPanel;
	/**
	 * Replaced with a new model each time the bins are applied, so that its value, bounds and step
	 * always match the current mode.
	 */
	private SpinnerNumberModel _spinnerModel;
	/**
	 * Count-mode spinner bounds: 1 to 1000000, with a step of one tenth of the count but never
	 * below 1.
	 */
	private int _nbinsMin;
	private int _nbinsMax;
	private int _nbinsStep;
	private JSpinner _binsField;    
	/**
	 * Size-mode spinner bounds: 0.0001 to 1000000, with a step of one tenth of the current size.
	 */
	private double _binSizeMin;
	private double _binSizeMax;
	private double _binSizeStep;
	/**
	 * Each group makes its radio buttons mutually exclusive: plot types in one group, fitting
	 * methods in the other.
	 */
	private final ButtonGroup plotTypesButtonGroup = new ButtonGroup();
	private final ButtonGroup fittingTypesButtonGroup = new ButtonGroup();
	private JCheckBox _distributionFittingCheckBox;
	private JComboBox distributionType;
	private JRadioButton rdbtnCDF;
    private JRadioButton rdbtnPDF;
    private JRadioButton rdbtnPP;
    private JRadioButton rdbtnQQ;
	private JRadioButton _rdbtnStandardProductMoments;
	private JRadioButton _rdbtnLmoments;
    /**
     * Read by buildLayout. When false, the fitting panel is not built, so distributionType and the
     * radio buttons stay null, and activateDistributionFitting and the fitting handlers must not
     * run.
     */
    private boolean _displayDistributionFittingPanel = true;
    /**
     * Set only through setDistributionPlotType, which the constructors taking a plot type call
     * before building.
     */
    protected DistributionPlotTypes _distributionPlotType ;

	
	/**
	 * Each constructor sets the title and DISPOSE_ON_CLOSE, which releases this frame without
	 * exiting the application, and then calls updateData. The frame is therefore built, shown and
	 * reset by the time the constructor returns.
	 */
	public HistogramPlotDialog(List data) 
	{
		setTitle("Histogram Plotting Tool");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		updateData(data);
	}
	
	/**
	 * The flag is stored before updateData because buildLayout reads it while deciding whether to
	 * build the fitting panel.
	 */
	public HistogramPlotDialog(List data, boolean displayDistributionFitting) 
	{
		setTitle("Histogram Plotting Tool");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		_displayDistributionFittingPanel = displayDistributionFitting;
		updateData(data);
	}		
	
	/**
	 * The plot type is stored first so that it is already in place when updateData builds and
	 * shows the frame.
	 */
	public HistogramPlotDialog(List data, DistributionPlotTypes distributionPlotType) 
	{
		setTitle("Histogram Plotting Tool");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		setDistributionPlotType(distributionPlotType);

		updateData(data);
	}		
	
	public HistogramPlotDialog(List data, DistributionPlotTypes distributionPlotType, boolean displayDistributionFitting) 
	{
		setTitle("Histogram Plotting Tool");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
				
		setDistributionPlotType(distributionPlotType);
		
		_displayDistributionFittingPanel = displayDistributionFitting;
		updateData(data);
	}	
	
	/**
	 * Because the chart is set before updateData, that method reinitialises it with init rather
	 * than creating a new one, and buildLayout places this same chart in the frame.
	 */
	public HistogramPlotDialog(HistogramChart histChart, List data) 
	{
		setTitle("Histogram Plotting Tool");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		setHistChart(histChart);
		updateData(data);
	}		
	
	/**
	 * Combines a supplied chart with the fitting-panel flag; both must be set before updateData
	 * builds the layout.
	 */
	public HistogramPlotDialog(HistogramChart histChart, List data, boolean displayDistributionFitting) 
	{
		setTitle("Histogram Plotting Tool");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setHistChart(histChart);
		_displayDistributionFittingPanel = displayDistributionFitting;		
		updateData(data);
	}		
	
	public void updateData(List data) 
	{
		// Without a chart, one is created with the current histogram type and bin mode; an
		// existing chart is reinitialised with the new data and the same settings.
		if (_histChart == null)
		{
			_histChart = new HistogramChart( data, _histogramType, _binType);
			chartCreated = false;
		}
		else
			_histChart.init(data, _histogramType, _binType);
	
		// Plotting comes before reading the histogram so that _hist reflects the new data;
		// buildLayout and reset both read its min and max.
		_histChart.plot();
		_hist = _histChart.getHistogram();
		// The layout and the Series/Help menus are built only once, since a second pass would add
		// duplicate components and menus.
		if (!chartCreated)
		{
			buildLayout();
	        JMenu seriesMenu = new JMenu("Series");
	        JMenuItem colorChooser = new JMenuItem("Color Selector");
	        JMenuItem colorWheel = new JMenuItem("Color Wheel");
	        seriesMenu.add(colorChooser);
	        seriesMenu.add(colorWheel);
	        _menuBar.add(seriesMenu);
	        _menuBar.add(_helpMenu);
	        // Both color items open a fresh picker window on every selection.
	        colorChooser.addActionListener(this::onColorChooserSelected);
	        colorWheel.addActionListener(this::onColorWheelSelected);
		}
        // Every call, including later data updates, refreshes, packs and shows the frame and then
        // resets it. New data therefore always appears with the default 20 bins and no range
        // limits.
        this.updateHistChart();
		this.pack();
		this.setVisible(true);
		chartCreated = true;
		reset();
	}
		
	/**
	 * Stores the color and pushes it to the chart at once, so _histChart must already exist.
	 */
	public void setSeriesColor(Color c) {
		_seriesColor = c;
		_histChart.setSeriesColor(c);
	}
	
	public Color getSeriesColor(){
		return _seriesColor;
	}
	
	/**
	 * Builds a new chooser window on each call, starting from the current series color. Its change
	 * listener applies every pick to the chart immediately, without any OK step.
	 */
	public void colorChooser() 
	{

		
		_colorFrame = new JFrame();
		_colorPanel = new JPanel();
		_colorChooser = new JColorChooser();
		_colorChooser.setColor(_seriesColor);
		_colorChooser.getSelectionModel().addChangeListener(this::onColorChanged);
		_colorPanel.add(_colorChooser);
		_colorFrame.getContentPane().add(_colorPanel);
		_colorFrame.pack();
		_colorFrame.setVisible(true);
	}
	
	/**
	 * Opens a new color wheel and applies the wheel's initially selected color straight away. The
	 * press and drag listeners receive this dialog so they can reach colorPanel through the static
	 * accessors below.
	 */
	public void colorWheelChooser() 
	{
	
		colorWheel = new ColorWheelFrame();
		colorWheel.init();
		colorPanel = colorWheel.getColorPanel();
		setSeriesColor(colorPanel.getSelectedColor());
		colorPanel.addMouseListener(new ColorPressListener(this));
		colorPanel.addMouseMotionListener(new ColorDragListener(this));
	}
	
	/**
	 * Creates every widget, lays out the options panel, chart and bottom bar, and installs the
	 * menus. It is called once, after the chart has plotted, because it seeds fields from _hist
	 * and the chart's bin count.
	 */
	private void buildLayout() {
		JPanel _mainPanel = new JPanel();
		JPanel _optionsPanel = new JPanel();
		JButton resetButton = new JButton();
		JPanel _bottomPanel = new JPanel();
		JMenuItem _saveAsMenuItem = new JMenuItem("Save As...");
		JMenuItem _printPreviewMenuItem = new JMenuItem("Print Preview");
		JMenuItem _printMenuItem = new JMenuItem("Print");
		JMenuItem _closeMenuItem = new JMenuItem("Close");
		JMenuItem _propertiesMenuItem = new JMenuItem("Properties");		
		JMenuItem _aboutMenuItem = new JMenuItem("About");
		JMenuItem _viewStatsMenuItem = new JMenuItem("Summary Statistics");
		_mainPanel.setMinimumSize(new Dimension(0, 0));
		_mainPanel.setName("_mainPanel");

		_optionsPanel.setBorder(BorderFactory.createTitledBorder("Options"));
		_optionsPanel.setName("_optionsPanel");

		//======== _histChart ========
		   GroupLayout jFreeChartLayout = new GroupLayout(_histChart);
		   jFreeChartLayout.setHorizontalGroup(
				   jFreeChartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGap(0, 607, Short.MAX_VALUE)
		   );
		   jFreeChartLayout.setVerticalGroup(
				   jFreeChartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGap(0, 396, Short.MAX_VALUE)
		   );

		_bottomPanel.setName("_bottomPanel");

		JSeparator separator = new JSeparator();
		separator.setName("bottomPanelSeparator");

		//---- resetButton ----
		resetButton.setText("Reset");
		resetButton.setMinimumSize(new Dimension(0, 0));
		resetButton.setName("_resetButton");
		// Reset restores the default bin mode, bin count and range limits through reset.
		resetButton.addActionListener(this::onReset);

		//---- _autoZoom ----
		final JButton autoZoomButton = new JButton();
		autoZoomButton.addActionListener(this::onAutoZoom);
		autoZoomButton.setText("Auto Zoom");
		autoZoomButton.setName("_autoZoom");
		autoZoomButton.setMinimumSize(new Dimension(0, 0));

		// Places Auto Zoom and Reset side by side on the left, with the separator spanning the
		// full width above them.
		GroupLayout _bottomPanelLayout = new GroupLayout(_bottomPanel);
		_bottomPanel.setLayout(_bottomPanelLayout);
		_bottomPanelLayout.setHorizontalGroup(
			_bottomPanelLayout.createParallelGroup()
				.addGroup(GroupLayout.Alignment.LEADING, _bottomPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(autoZoomButton, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(resetButton, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(779, Short.MAX_VALUE))
				.addComponent(separator, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 991, Short.MAX_VALUE)
		);
		_bottomPanelLayout.setVerticalGroup(
			_bottomPanelLayout.createParallelGroup()
				.addGroup(GroupLayout.Alignment.LEADING, _bottomPanelLayout.createSequentialGroup()
					.addComponent(separator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(_bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(resetButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(autoZoomButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);

		//======== _mainPanel ========
		GroupLayout _mainPanelLayout = new GroupLayout(_mainPanel);
		// Horizontally, the options panel keeps a fixed width of 285 and the chart takes the
		// remaining width; the bottom panel spans both.
		_mainPanelLayout.setHorizontalGroup(
			_mainPanelLayout.createParallelGroup()
				.addGroup(GroupLayout.Alignment.LEADING, _mainPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(_mainPanelLayout.createParallelGroup()
						.addComponent(_bottomPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 981, Short.MAX_VALUE)
						.addGroup(_mainPanelLayout.createSequentialGroup()
							.addComponent(_optionsPanel, GroupLayout.PREFERRED_SIZE, 285, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(_histChart, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)))
					.addContainerGap())
		);
		// Vertically, the options panel and the chart share the upper area and stretch together,
		// while the bottom panel keeps its preferred height beneath them.
		_mainPanelLayout.setVerticalGroup(
			_mainPanelLayout.createParallelGroup()
				.addGroup(GroupLayout.Alignment.LEADING, _mainPanelLayout.createSequentialGroup()
					.addGroup(_mainPanelLayout.createParallelGroup()
						.addComponent(_optionsPanel, GroupLayout.DEFAULT_SIZE, 633, Short.MAX_VALUE)
						.addComponent(_histChart, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 633, Short.MAX_VALUE))
					.addGap(10)
					.addComponent(_bottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(4))
		);

		//======== _optionsPanel ========
		GridBagLayout gbl__optionsPanel = new GridBagLayout();
		// Options grid layout: row 0 holds the bin mode and spinner, rows 1 and 2 hold the min and
		// max controls, and row 3 holds the fitting panel. The trailing Double.MIN_VALUE weights
		// create a filler column and row that take up any extra space.
		gbl__optionsPanel.columnWidths = new int[] {121, 120, 0};
		gbl__optionsPanel.rowHeights = new int[] {20, 24, 24, 207, 23, 0};
		gbl__optionsPanel.columnWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		gbl__optionsPanel.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		_optionsPanel.setLayout(gbl__optionsPanel);

		//---- _histMinCheckBox ----
		_histMinCheckBox = new JCheckBox();
		_histMinCheckBox.setText("Histogram Minimum");
		_histMinCheckBox.setName("_histMinCheckBox");
		_histMinCheckBox.setSelected(false);
		_histMinCheckBox.addActionListener(this::onHistMinCheckBox);

		//---- _binsField ----
		_binsField = new JSpinner();
		_binsField.setName("_binsField");
		// Seeds the spinner with the chart's bin count; the spinner model is replaced further down
		// in this method.
		_binsField.setValue(_histChart.getNumBins());
		_binsField.addChangeListener(this::onBinsChanged);
		_binsField.addFocusListener(new HistBinsFieldFocusListener(this));

		//******** _binComboBox ********
		_binComboBox = new JComboBox<>();
		// These two strings are compared literally in onBinComboChanged, updateHistChart, reset
		// and this method, so renaming an item requires the same edit in each of those places.
		_binComboBox.setModel(new DefaultComboBoxModel<>(
			new String[] {
				"Number of Bins",
				"Bin Size"
			}));
		_binComboBox.setName("_binComboBox");
		// The index is set before the listener is attached, so this selection does not trigger
		// applyBins.
		_binComboBox.setSelectedIndex(0);
		_binComboBox.addActionListener(this::onBinComboChanged);
		GridBagConstraints gbc__binComboBox = new GridBagConstraints();
		gbc__binComboBox.anchor = GridBagConstraints.NORTHWEST;
		gbc__binComboBox.insets = new Insets(0, 0, 5, 5);
		gbc__binComboBox.gridx = 0;
		gbc__binComboBox.gridy = 0;
		_optionsPanel.add(_binComboBox, gbc__binComboBox);
		GridBagConstraints gbc__binsField = new GridBagConstraints();
		gbc__binsField.fill = GridBagConstraints.HORIZONTAL;
		gbc__binsField.anchor = GridBagConstraints.NORTH;
		gbc__binsField.insets = new Insets(0, 0, 5, 0);
		gbc__binsField.gridx = 1;
		gbc__binsField.gridy = 0;
		_optionsPanel.add(_binsField, gbc__binsField);
		GridBagConstraints gbc__histMinCheckBox = new GridBagConstraints();
		gbc__histMinCheckBox.anchor = GridBagConstraints.SOUTHWEST;
		gbc__histMinCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc__histMinCheckBox.gridx = 0;
		gbc__histMinCheckBox.gridy = 1;
		_optionsPanel.add(_histMinCheckBox, gbc__histMinCheckBox);
		
		// Each fitting control starts disabled and becomes usable only after the fitting checkbox
		// is ticked (see activateDistributionFitting).
		if (_displayDistributionFittingPanel)
		{
			JPanel _distributionFittingPanel = new JPanel();
			_distributionFittingPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Distribution Fitting:", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			GridBagLayout gbl__distributionFittingPanel = new GridBagLayout();
			gbl__distributionFittingPanel.columnWidths = new int[] {21, 142, 6, 0};
			gbl__distributionFittingPanel.rowHeights = new int[] {21, 74, 56, 0};
			gbl__distributionFittingPanel.columnWeights = new double[] {0.0, 0.0, 0.0, Double.MIN_VALUE};
			gbl__distributionFittingPanel.rowWeights = new double[] {0.0, 0.0, 0.0, Double.MIN_VALUE};
			_distributionFittingPanel.setLayout(gbl__distributionFittingPanel);
			_distributionFittingCheckBox = new JCheckBox();
			_distributionFittingCheckBox.setVerticalAlignment(SwingConstants.TOP);
			_distributionFittingCheckBox.addActionListener(this::onDistributionFittingChecked);
			_distributionFittingCheckBox.setSelected(false);
			_distributionFittingCheckBox.setName("_histMaxCheckBox");
			GridBagConstraints gbc__distributionFittingCheckBox = new GridBagConstraints();
			gbc__distributionFittingCheckBox.anchor = GridBagConstraints.NORTHWEST;
			gbc__distributionFittingCheckBox.insets = new Insets(5, 0, 5, 5);
			gbc__distributionFittingCheckBox.gridx = 0;
			gbc__distributionFittingCheckBox.gridy = 0;
			_distributionFittingPanel.add(_distributionFittingCheckBox, gbc__distributionFittingCheckBox);
	
			// Lists every DistributionTypes value; up to 16 rows show at once before the list
			// scrolls.
			distributionType = new RmaJComboBox(DistributionTypes.values());
			distributionType.setAlignmentX(Component.LEFT_ALIGNMENT);
			distributionType.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			distributionType.setMaximumRowCount(16);
			GridBagConstraints gbc_distributionType = new GridBagConstraints();
			gbc_distributionType.fill = GridBagConstraints.HORIZONTAL;
			gbc_distributionType.anchor = GridBagConstraints.NORTH;
			gbc_distributionType.insets = new Insets(5, 0, 5, 0);
			gbc_distributionType.gridwidth = 2;
			gbc_distributionType.gridx = 1;
			gbc_distributionType.gridy = 0;
			_distributionFittingPanel.add(distributionType, gbc_distributionType);
			distributionType.addActionListener(this::onDistributionTypeChanged);

			//---- _histogramTypeComboBox ----
			distributionType.setName("_histogramTypeComboBox");
			// Stays disabled until fitting is switched on; activateDistributionFitting controls
			// both its enabled state and its selection.
			distributionType.setEnabled(false);
			
			JPanel _fittingMethodsPanel = new JPanel();
			_fittingMethodsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Fitting Methods", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			GridBagConstraints gbc__fittingMethodsPanel = new GridBagConstraints();
			gbc__fittingMethodsPanel.fill = GridBagConstraints.HORIZONTAL;
			gbc__fittingMethodsPanel.anchor = GridBagConstraints.NORTH;
			gbc__fittingMethodsPanel.insets = new Insets(5, 0, 5, 0);
			gbc__fittingMethodsPanel.gridwidth = 3;
			gbc__fittingMethodsPanel.gridx = 0;
			gbc__fittingMethodsPanel.gridy = 1;
			_distributionFittingPanel.add(_fittingMethodsPanel, gbc__fittingMethodsPanel);
			GridBagLayout gbl__fittingMethodsPanel = new GridBagLayout();
			gbl__fittingMethodsPanel.columnWidths = new int[] {155, 0};
			gbl__fittingMethodsPanel.rowHeights = new int[] {23, 0, 0};
			gbl__fittingMethodsPanel.columnWeights = new double[] {0.0, Double.MIN_VALUE};
			gbl__fittingMethodsPanel.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
			_fittingMethodsPanel.setLayout(gbl__fittingMethodsPanel);
			_rdbtnStandardProductMoments = new JRadioButton("Standard Product Moments");
			_rdbtnStandardProductMoments.setEnabled(false);
			GridBagConstraints gbc__rdbtnStandardProductMoments = new GridBagConstraints();
			gbc__rdbtnStandardProductMoments.insets = new Insets(0, 0, 5, 0);
			gbc__rdbtnStandardProductMoments.fill = GridBagConstraints.HORIZONTAL;
			gbc__rdbtnStandardProductMoments.anchor = GridBagConstraints.NORTH;
			gbc__rdbtnStandardProductMoments.gridx = 0;
			gbc__rdbtnStandardProductMoments.gridy = 0;
			_fittingMethodsPanel.add(_rdbtnStandardProductMoments, gbc__rdbtnStandardProductMoments);
			_rdbtnLmoments = new JRadioButton("L-Moments");
			_rdbtnLmoments.setEnabled(false);
			GridBagConstraints gbc__rdbtnLmoments = new GridBagConstraints();
			gbc__rdbtnLmoments.fill = GridBagConstraints.HORIZONTAL;
			gbc__rdbtnLmoments.anchor = GridBagConstraints.NORTH;
			gbc__rdbtnLmoments.gridx = 0;
			gbc__rdbtnLmoments.gridy = 1;
			_fittingMethodsPanel.add(_rdbtnLmoments, gbc__rdbtnLmoments);
			// Standard Product Moments and L-Moments are exclusive; activateDistributionFitting
			// preselects the former.
			fittingTypesButtonGroup.add(_rdbtnStandardProductMoments);
			
			_rdbtnStandardProductMoments.addActionListener(this::onStandardProductMoments);
			fittingTypesButtonGroup.add(_rdbtnLmoments);
			_rdbtnLmoments.addActionListener(this::onLMoments);
			JPanel _plotTypesPanel = new JPanel();
			// Plot type buttons flow left to right in one row. The extra right margin on QQ leaves
			// a gap before the panel border.
			_plotTypesPanel.setBorder(new TitledBorder(null, "Plot Types", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			FlowLayout fl__plotTypesPanel = (FlowLayout)_plotTypesPanel.getLayout();
			fl__plotTypesPanel.setAlignment(FlowLayout.LEFT);
			GridBagConstraints gbc__plotTypesPanel = new GridBagConstraints();
			gbc__plotTypesPanel.fill = GridBagConstraints.HORIZONTAL;
			gbc__plotTypesPanel.insets = new Insets(5, 0, 5, 0);
			gbc__plotTypesPanel.anchor = GridBagConstraints.NORTH;
			gbc__plotTypesPanel.gridwidth = 3;
			gbc__plotTypesPanel.gridx = 0;
			gbc__plotTypesPanel.gridy = 2;
			_distributionFittingPanel.add(_plotTypesPanel, gbc__plotTypesPanel);
			rdbtnCDF = new JRadioButton("CDF");
			_plotTypesPanel.add(rdbtnCDF);
			rdbtnCDF.addActionListener(this::onCDF);
			plotTypesButtonGroup.add(rdbtnCDF);
			rdbtnCDF.setEnabled(false);
			
			rdbtnPDF = new JRadioButton("PDF");
			_plotTypesPanel.add(rdbtnPDF);
			rdbtnPDF.addActionListener(this::onPDF);
			
			plotTypesButtonGroup.add(rdbtnPDF);
			rdbtnPDF.setEnabled(false);
			
			rdbtnPP = new JRadioButton("PP");
			_plotTypesPanel.add(rdbtnPP);
			rdbtnPP.addActionListener(this::onPP);
			plotTypesButtonGroup.add(rdbtnPP);
			rdbtnPP.setEnabled(false);
			
			rdbtnQQ = new JRadioButton("QQ");
			rdbtnQQ.setMargin(new Insets(2, 2, 2, 15));
			_plotTypesPanel.add(rdbtnQQ);
			rdbtnQQ.addActionListener(this::onQQ);
			plotTypesButtonGroup.add(rdbtnQQ);
			rdbtnQQ.setEnabled(false);
	
			// The fitting panel sits in row 3, spanning both columns and filling its cell in both
			// directions.
			GridBagConstraints gbc__distributionFittingPanel = new GridBagConstraints();
			gbc__distributionFittingPanel.fill = GridBagConstraints.BOTH;
			gbc__distributionFittingPanel.insets = new Insets(0, 0, 5, 0);
			gbc__distributionFittingPanel.gridwidth = 2;
			gbc__distributionFittingPanel.gridx = 0;
			gbc__distributionFittingPanel.gridy = 3;
			_optionsPanel.add(_distributionFittingPanel, gbc__distributionFittingPanel);
		}
		
		//******** _histMinField ********
		_histMinField = new RmaJDecimalField();
		// Starts with the data minimum and stays disabled until its checkbox is ticked. The value
		// takes effect on Enter through the action listener, or when the field loses focus through
		// the focus listener.
		_histMinField.setValue(_hist.min());
		_histMinField.setEnabled(false);
		_histMinField.addActionListener(this::onHistMinField);
		_histMinField.addFocusListener(new HistMinFieldFocusListener(this));
		GridBagConstraints gbc__histMinField = new GridBagConstraints();
		gbc__histMinField.anchor = GridBagConstraints.NORTH;
		gbc__histMinField.fill = GridBagConstraints.HORIZONTAL;
		gbc__histMinField.insets = new Insets(0, 0, 5, 0);
		gbc__histMinField.gridx = 1;
		gbc__histMinField.gridy = 1;
		_optionsPanel.add(_histMinField, gbc__histMinField);

		//******** _histMaxField ********
		_histMaxField = new RmaJDecimalField();
		// Same scheme as the min field, but seeded with the data maximum.
		_histMaxField.setValue(_hist.max());
		_histMaxField.setEnabled(false);
		_histMaxField.addActionListener(this::onHistMaxField);
		_histMaxField.addFocusListener(new HistMaxFieldFocusListener(this));


		//---- _histMaxCheckBox ----
		_histMaxCheckBox = new JCheckBox();
		_histMaxCheckBox.setText("Histogram Maximum");
		_histMaxCheckBox.setName("_histMaxCheckBox");
		_histMaxCheckBox.setSelected(false);
		_histMaxCheckBox.addActionListener(this::onHistMaxCheckBox);

		//---- _histMaxField ----
		GridBagConstraints gbc__histMaxCheckBox = new GridBagConstraints();
		gbc__histMaxCheckBox.anchor = GridBagConstraints.SOUTHWEST;
		gbc__histMaxCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc__histMaxCheckBox.gridx = 0;
		gbc__histMaxCheckBox.gridy = 2;
		_optionsPanel.add(_histMaxCheckBox, gbc__histMaxCheckBox);
		GridBagConstraints gbc__histMaxField = new GridBagConstraints();
		gbc__histMaxField.anchor = GridBagConstraints.NORTH;
		gbc__histMaxField.fill = GridBagConstraints.HORIZONTAL;
		gbc__histMaxField.insets = new Insets(0, 0, 5, 0);
		gbc__histMaxField.gridx = 1;
		gbc__histMaxField.gridy = 2;
		_optionsPanel.add(_histMaxField, gbc__histMaxField);
		// Installed after all horizontal and vertical groups are defined, which is what actually
		// places the panels in the main panel.
		_mainPanel.setLayout(_mainPanelLayout);

		_saveAsMenuItem.addActionListener(this::onSaveAs);
		_printPreviewMenuItem.addActionListener(this::onPrintPreview);
		_printMenuItem.addActionListener(this::onPrint);
		_closeMenuItem.addActionListener(this::onClose);
		_viewStatsMenuItem.addActionListener(this::onSummaryStatistics);
		_propertiesMenuItem.addActionListener(this::onProperties);
    	
		// The combo was just set to index 0, so the count branch is the one taken here. For
		// example, 20 bins give a step of 2, while 5 bins give 5/10 = 0, which is raised to a step
		// of 1.
		if (_binComboBox.getSelectedItem().equals("Number of Bins")) {
			_binsField.setValue(_nbins);
			_nbins = _histChart.getNumBins();
			_nbinsMin = 1;
			_nbinsMax = 1000000;
			_nbinsStep = _nbins / 10;
			if (_nbinsStep < 1) _nbinsStep = 1;
			_spinnerModel = new SpinnerNumberModel(new Integer(_nbins), new Integer(_nbinsMin) , new Integer(_nbinsMax) , new Integer (_nbinsStep));
		}
		else
		{
			_binsField.setValue(_binSize);
			_binSize = _histChart.getNumBins();
			_binSizeMin = 0.0001;
			_binSizeMax = 1000000;
			_binSizeStep = (_binSize / 10 ); 
			_spinnerModel = new SpinnerNumberModel(new Double(_binSize), new Double(_binSizeMin) , new Double(_binSizeMax) , new Double (_binSizeStep));
		}
		// Installing the model also makes the spinner show the model's value, which is the chart's
		// current bin count.
		_binsField.setModel(_spinnerModel);
		_histChart.setBorder(BorderFactory.createTitledBorder("Histogram"));
		_histChart.setMinimumSize(new Dimension(0, 0));
		_histChart.setName("_histChart");
   		// The chart's preferred size of 500x400 sets the starting frame size when updateData packs
   		// it.
   		_histChart.setPreferredSize(new Dimension(500, 400));
   		_histChart.requestFocusInWindow();
   		_histChart.setVisible(true);
		_fileMenu.setName("_fileMenu");
		_saveAsMenuItem.setName("_saveAsMenuItem");
		_printPreviewMenuItem.setName("_printPreviewMenuItem");
		_printMenuItem.setName("_printMenuItem");
		_closeMenuItem.setName("_closeMenuItem");
		_fileMenu.add(_saveAsMenuItem);
		_fileMenu.add(_printPreviewMenuItem);
		_fileMenu.add(_printMenuItem);
		_fileMenu.add(_closeMenuItem);
		_editMenu.setName("_editMenu");
		_propertiesMenuItem.setName("_propertiesMenuItem");
		_editMenu.add(_propertiesMenuItem);
		_viewMenu.setName("_viewMenu");
		_viewStatsMenuItem.setName("_viewStatsMenuItem");
		_viewMenu.add(_viewStatsMenuItem);
		_helpMenu.setName("_helpMenu");
		_aboutMenuItem.setName("_aboutMenuItem");
		_helpMenu.add(_aboutMenuItem);
		_menuBar.setName("_menuBar");
		_menuBar.add(_fileMenu);
		_menuBar.add(_editMenu);
		_menuBar.add(_viewMenu);
		// The menu bar and main panel go in last, once every child they hold has been built.
		setJMenuBar(_menuBar);
		getContentPane().add(_mainPanel);
		
	}
	

	/**
	 * Turns the fitting controls on or off as a group. Turning on selects the first distribution;
	 * turning off clears the selection by setting index -1. Standard Product Moments and PDF are
	 * selected in both cases, so re-enabling starts from those defaults. The argument is unboxed,
	 * so null would throw.
	 */
	protected void activateDistributionFitting(Boolean active)
	{
		distributionType.setEnabled(active);
		if (active)
			distributionType.setSelectedIndex(0);
		else
			distributionType.setSelectedIndex(-1);
		_rdbtnStandardProductMoments.setEnabled(active);
		_rdbtnLmoments.setEnabled(active);
		_rdbtnStandardProductMoments.setSelected(true);
		rdbtnCDF.setEnabled(active);
		rdbtnPDF.setEnabled(active);
		rdbtnPP.setEnabled(active);
		rdbtnQQ.setEnabled(active);
		rdbtnPDF.setSelected(true);
	}
	
	/**
	 * The spinner value may be an Integer or a Double, depending on which mode's model or value it
	 * last received. Each branch therefore converts from either type before clamping, pushing the
	 * value to the chart and rebuilding the spinner model for its mode.
	 */
	private void applyBins() {
		// set number of bins and bin size widgets for spinner
        Object results = _binsField.getValue();
        
		if (_binType == HistogramChart.NUMBER_OF_BINS) {
			if (results instanceof Integer)
				_nbins = (int)results;
			else 
				_nbins = ((Double)results).intValue();			
			// The count is truncated and then clamped; for example, a value of 12.7 becomes 12 and
			// a value of 0 becomes 1.
			if (_nbins < 1 )
				_nbins  = 1;
			_histChart.setNumBins(_nbins);
			_nbinsMin = 1;
			_nbinsMax = 1000000;
			_nbinsStep = _nbins / 10;
			if (_nbinsStep < 1) _nbinsStep = 1;
			_spinnerModel = new SpinnerNumberModel(new Integer(_nbins), new Integer(_nbinsMin) , new Integer(_nbinsMax) , new Integer (_nbinsStep));
            _binsField.setModel(_spinnerModel);
            _binsField.setValue(new Integer(_nbins));		
		}
		else if (_binType == HistogramChart.BIN_SIZE) 
		{
			if (results instanceof Double)
				_binSize = (double)results;
			else 
				_binSize = ((Integer)results).doubleValue();			
			// A size below the spinner's minimum, as data of a narrow range gives, is raised to it.
			if (_binSize < 0.0001)
				_binSize = 0.0001;
			_histChart.setBinSize(_binSize);
			_binSizeMin = 0.0001;
			_binSizeMax = 1000000 ;
			// For example, a size of 2.5 gives a spinner step of 0.25.
			_binSizeStep = _binSize / 10;
			_spinnerModel = new SpinnerNumberModel(new Double(_binSize), new Double(_binSizeMin) , new Double(_binSizeMax) , new Double (_binSizeStep));
            _binsField.setValue(new Double(_binSize));
            _binsField.setModel(_spinnerModel);
		}
		// The mode is pushed after the count or size, so the chart knows which of the two values
		// to use.
		_histChart.setBinType(_binType);

	}
	
	/**
	 * An empty field removes the lower limit. Other text is parsed with Double.parseDouble, which
	 * throws NumberFormatException for non-numeric input, in which case _Xmin and the chart are
	 * left unchanged. The method is public so that the field's focus listener can call it.
	 */
	public void histMinFieldAction() {
		  
		if (!_histMinField.getText().equalsIgnoreCase("") )
			_Xmin = Double.parseDouble(_histMinField.getText());
		else
			_Xmin = UNDEFINED_DOUBLE;
		_histChart.setXmin(_Xmin);
		updateHistChart();

	}
	
	/**
	 * Mirror of histMinFieldAction for the upper limit.
	 */
	public void histMaxFieldAction() {
		 
		if (!_histMaxField.getText().equalsIgnoreCase("") )
			_Xmax = Double.parseDouble(_histMaxField.getText());
		else
			_Xmax = UNDEFINED_DOUBLE;
		_histChart.setXmax(_Xmax);
		updateHistChart();

	}
	
	/**
	 * After recomputing, the chart's bin count and bin size are both read back, since one follows
	 * from the other and from the limits. The spinner then shows whichever one matches the combo.
	 */
	protected void updateHistChart()
	{
		_histChart.update();
		_nbins = _histChart.getNumBins();
		_binSize = _histChart.getBinSize();
		_hist = _histChart.getHistogram();
		// If this value differs from the spinner's current one, the spinner's change listener runs
		// applyBins, which pushes the value back to the chart.
		if (_binComboBox.getSelectedItem().equals("Number of Bins"))
			_binsField.setValue(new Integer(_nbins));
		else if (_binComboBox.getSelectedItem().equals("Bin Size"))
			_binsField.setValue(new Double(_binSize));
		else
			_binsField.setValue(_nbins);
	    _histChart.setVisible(true);
	}

	/**
	 * Only stores the reference. It has to be called before the first updateData, because
	 * buildLayout places whatever chart is set at that time.
	 */
	public void setHistChart(HistogramChart histChart) {
		_histChart = histChart;

	}
	
	/**
	 * The chart is put in bin-count mode and then gets the default bin count, before the spinner is
	 * updated, so the spinner shows the chart's value. Both range limits are cleared on the chart.
	 * Selecting the combo item fires its action listener even when the item is already selected,
	 * so onBinComboChanged and applyBins run here in bin-count mode. The min and max fields are
	 * refilled from the current histogram's range.
	 */
	protected void reset() {
		_histogramType = HistogramChart.FREQUENCIES;
		_binType = HistogramChart.NUMBER_OF_BINS;
		// Calling setSelected does not fire the checkbox action listeners, which is why the fields
		// and limits are reset directly below.
		_histMinCheckBox.setSelected(false);
		_histMaxCheckBox.setSelected(false); 
		_histChart.setBinType(_binType);
		_histChart.setNumBins(_nbinsDefault);
		_histChart.setHistogramType(_histogramType);
		_binsField.setValue(_histChart.getNumBins());
		_binComboBox.setSelectedItem("Number of Bins");
		_Xmin = UNDEFINED_DOUBLE;
		_Xmax = UNDEFINED_DOUBLE;
		_histChart.setXmin(_Xmin);
		_histChart.setXmax(_Xmax);
		_histMinField.setEnabled(false);
		_histMinField.setValue(_hist.min());
		_histMaxField.setEnabled(false);
		_histMaxField.setValue(_hist.max());
		updateHistChart();
	}
	
	/**
	 * Deferred with invokeLater so that the key presses run on the event thread after pending
	 * events, such as the popup being shown. For example, number 2 sends three down-arrow presses.
	 */
	public static void setMenuSelectedIndex(JPopupMenu mainMenu, int number) {
		SwingUtilities.invokeLater(() -> pressDownKeys(number, mainMenu));
	}
	
	/**
	 * Only stores the value; nothing is replotted here.
	 */
	public void setDistributionPlotType(DistributionPlotTypes distributionPlotType)
	{
		_distributionPlotType = distributionPlotType;
	}
	/*
	 * Press the down arrow 'numDownKeys' times. No other keystrokes are emulated. Works by directly dispatching
	 * the key events to the menu.
	 */
	private static void pressDownKeys(int numDownKeys, JPopupMenu mainMenu) {

		// Increment by 1 to adjust for "home" position on popup menu
		for (int i = 0; i < numDownKeys + 1; i++) {
			KeyEvent downKeyPressedEvent = new KeyEvent(mainMenu, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, (char) 0);
			// dispatchEvent delivers each event to the menu at once. Only KEY_PRESSED events are
			// sent, never key releases.
			mainMenu.dispatchEvent(downKeyPressedEvent);
		}
	}




	/**
	 * Properties
	 * @param e
	 */
	
	private void onProperties(ActionEvent e)
	{
		// The chart panel's own properties editor, for the chart on display.
		_histChart.doEditChartProperties();

	}	

	
	/**
	 * Each call opens a new read-only window showing _hist.toString(). _statsPane ends up pointing
	 * at the most recently opened window's text pane.
	 */
	private void onSummaryStatistics(ActionEvent e)
	{

		_statsPane = new JTextPane();
		_statsPane.setEditable(false);
		
		JFrame statsDialog = new JFrame("Summary Statistics");
		JPanel mainPanel = new JPanel();
	
		statsDialog.setPreferredSize(new Dimension(300, 300));
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(_statsPane, BorderLayout.CENTER);
		statsDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
		_statsPane.setText(_hist.toString());				
		statsDialog.pack();
		statsDialog.setVisible(true);
		
	}

	/**
	 * Close the dialog 
	 * @param e
	 */
	private void onClose(ActionEvent e)
	{
		// Hiding and then disposing matches what DISPOSE_ON_CLOSE does when the window is closed.
		setVisible(false);
		dispose();
	}
	
	/**
	 * Print the chart
	 * @param e
	 */
	
	private void onPrint(ActionEvent e){
		
		// Prints the chart component as it currently appears on screen.
		PrintUtilities.printComponent(_histChart);
	}
	
	/**
	 * Display a print preview
	 * @param e
	 */
	private void onPrintPreview(ActionEvent e)
	{
		// Wraps the displayed JFreeChart in a new ChartPanel that is given the on-screen panel's
		// current size, so the preview uses the same dimensions.
		JFreeChart chart = _histChart.getChart();
		ChartPanel panel = new ChartPanel( chart );
		Dimension d = _histChart.getSize();
		panel.setSize(d.width, d.height);
		new PrintPreview( panel );
	}
	
	/**
	 * Save the chart
	 * @param e
	 */
	private void onSaveAs(ActionEvent e)
	{
		// The save dialog receives the chart together with the current on-screen panel size.
		Dimension d = _histChart.getSize(); 
		JFreeChart chart = _histChart.getChart();		
		new SaveAsDialog( chart, d.height, d.width );
	}
			
	/**
	 * Enable the max(maximum) field, or clear the applied max value when unchecked
	 * @param e
	 */
	private void onHistMaxCheckBox(ActionEvent e){
		
		// Ticking only enables the field; the bound takes effect when the field fires its action.
		// Unticking puts the data maximum back in the field and clears _Xmax and the chart's limit.
		if (_histMaxCheckBox.isSelected()) 
			_histMaxField.setEnabled(true);
		else {
			_histMaxField.setEnabled(false);
			_histMaxField.setValue(_hist.max());
			_Xmax = UNDEFINED_DOUBLE;
			_histChart.setXmax(_Xmax);
			updateHistChart();
		}
	}
	
	/**
	 * Apply the max(maximum) value entered in the max field
	 * @param e
	 */
	private void onHistMaxField(ActionEvent e){
		histMaxFieldAction();
	}
	
	private void onHistMinField(ActionEvent e){
		histMinFieldAction();
	}
	
	/**
	 * Each plot-type and fitting-method button only replots the chart; no selection is passed from
	 * here.
	 */
	private void onQQ(ActionEvent e){
		_histChart.plot();
	}
	
	private void onPP(ActionEvent e){
		_histChart.plot();
	}
	
	private void onPDF(ActionEvent e){
		_histChart.plot();
	}
	
	private void onCDF(ActionEvent e){
		_histChart.plot();
	}
	
	private void onLMoments(ActionEvent e){
		_histChart.plot();
	}
	
	private void onStandardProductMoments(ActionEvent e){
		_histChart.plot();
	}
	/**
	 * The enabled state of every fitting control follows whether a distribution is selected, where
	 * index -1 means none. Once a distribution is chosen, PDF is selected before the chart
	 * replots.
	 */
	private void onDistributionTypeChanged(ActionEvent e){
		_rdbtnStandardProductMoments.setEnabled(distributionType.getSelectedIndex() > -1);
		_rdbtnLmoments.setEnabled(distributionType.getSelectedIndex() > -1);
		rdbtnCDF.setEnabled(distributionType.getSelectedIndex() > -1);
		rdbtnPDF.setEnabled(distributionType.getSelectedIndex() > -1);
		rdbtnPP.setEnabled(distributionType.getSelectedIndex() > -1);
		rdbtnQQ.setEnabled(distributionType.getSelectedIndex() > -1);
		rdbtnPDF.setSelected(distributionType.getSelectedIndex() > -1);	
		_histChart.plot();

	}	
	
	private void onDistributionFittingChecked(ActionEvent e)
	{
		// Enables or disables all fitting controls to match the checkbox.
		activateDistributionFitting (_distributionFittingCheckBox.isSelected());
	}

	
	/**
	 * Apply Num Bins or Bin Size selecting from the BinComboBox
	 * @param e
	 */
	private void onBinComboChanged(ActionEvent e){

		// The new mode is recorded and the spinner loads the histogram's current count or size, so
		// switching modes keeps the same binning. For example, switching away from 20 bins shows
		// the bin size those 20 bins produced. applyBins then installs a model of the matching
		// type.
		if (_binComboBox.getSelectedItem().equals("Number of Bins")) {
			_binType = HistogramChart.NUMBER_OF_BINS;
			_nbins = _histChart.getHistogram().getNumBins();
			_binsField.setValue(_nbins);
		}
		else if (_binComboBox.getSelectedItem().equals("Bin Size")) {
			_binType = HistogramChart.BIN_SIZE;
			_binSize = _histChart.getHistogram().getBinSize();
			_binsField.setValue(_binSize);
		}
		else {
			_binType = HistogramChart.NUMBER_OF_BINS;
			_nbins = _histChart.getHistogram().getNumBins();
			_binsField.setValue(_nbins);
		}
		applyBins();
	}

	/**
	 * Changed selection from spinner numbins or binsize number
	 * @param e
	 */
	private void onBinsChanged(ChangeEvent e){
		// Runs for every spinner change, including values set from code, such as in
		// updateHistChart or onBinComboChanged.
		applyBins();
	}

	/**
	 * Enable the min(minimum) field, or clear the applied min value when unchecked
	 * @param e
	 */
	private void onHistMinCheckBox(ActionEvent e){

		// Ticking only enables the field; the bound takes effect when the field fires its action.
		// Unticking puts the data minimum back in the field and clears _Xmin and the chart's limit.
		if (_histMinCheckBox.isSelected()) 
			_histMinField.setEnabled(true);
		else {
			_histMinField.setEnabled(false);
			_histMinField.setValue(_hist.min());
			_Xmin = UNDEFINED_DOUBLE;
			_histChart.setXmin(_Xmin);
			updateHistChart();
		}
	}
	
	/**
	 * Clicking the mouse button on the AutoZoom Button automatically zooms out
	 * to a plot of all data 
	 * @param e
	 */
	private void onAutoZoom(ActionEvent e){
		// Changes only the chart's zoom; the bin settings and range limits stay as they are.
		_histChart.zoomToAll();
	}

	/**
	 * Reset the plot to its default values
	 * @param e
	 */

	private void onReset(ActionEvent e){
		reset();
	}

	private void onColorChanged(ChangeEvent e){
		
		// Each change in the chooser is stored and applied to the chart immediately, while the
		// chooser window stays open.
		setSeriesColor(_colorChooser.getColor());
		_histChart.setSeriesColor();
	      
	}
	/**
	 * Accesses the Color Wheel in the menu bar: allows user to change color of data series
	 * @param e
	 */
	private void onColorWheelSelected(ActionEvent e) {
		// Opens a new color wheel window on each selection.
		colorWheelChooser();
	}
	
	private void onColorChooserSelected(ActionEvent e) {
		colorChooser();
	}

	// Accessors used by the color wheel and focus listener classes
	static ColorPanel getColorPanel(HistogramPlotDialog dialog) {
		return dialog.colorPanel;
	}

	static JColorChooser getColorChooser(HistogramPlotDialog dialog) {
		return dialog._colorChooser;
	}

	static Color getSeriesColor(HistogramPlotDialog dialog) {
		return dialog._seriesColor;
	}

	/**
	 * Lets helper classes in this package run the private applyBins for a given dialog.
	 */
	static void applyBins(HistogramPlotDialog dialog) {
		dialog.applyBins();
	}

}
