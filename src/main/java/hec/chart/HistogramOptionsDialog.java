/*
 * Holds the dialog that sets the binning and x-range of one histogram chart, or of a list of
 * charts kept in step. Each constructor first builds the widgets. It then calls initChart or
 * initCharts, which plot the charts and attach the single-chart or list listeners, and then
 * fillPanel or fillPanelWithList, which fill the range fields from the plotted histogram. Each
 * edit lands in shared fields such as _nbins, _binSize, _binType, _Xmin and _Xmax and is pushed to
 * the chart or charts. A refresh then reads the bin count, bin size and histogram back, so the
 * spinner shows what the chart settled on. The optional distribution-fitting panel only enables,
 * disables and preselects its own controls.
 */
package hec.chart;

import hec.io.DataContainer;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import rma.stats.DistributionTypes;
import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJButton;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJSpinner;
import rma.util.RMAIO;

/**
 * Implements ButtonCmdPanelListener so that the command panel at the bottom reports its button
 * presses to buttonCmdActionPerformed.
 */
public class HistogramOptionsDialog extends RmaJDialog
implements ButtonCmdPanelListener {

    protected JPanel _topPanel;
    protected JPanel _distributionPanel;
    private JPanel _fittingMethodsPanel;
    private JPanel _plotTypesPanel;
    private JPanel _buttonsPanel;
    /**
     * Its button presses arrive in buttonCmdActionPerformed, which buildLayout registers as its
     * listener.
     */
    private ButtonCmdPanel _cmdPanel = new ButtonCmdPanel(8);
    protected RmaJIntegerField _histMinField;
    protected RmaJIntegerField _histMaxField;
    /**
     * One spinner serves both bin modes. It holds an Integer under Number Of Bins and a Double
     * under Bin Size, and its model is replaced each time a value is applied.
     */
    protected RmaJSpinner _binsField;
    private SpinnerNumberModel _spinnerModel;
    protected HistogramChart _histChart;
    private RmaJRadioButton _rdbtnCDF;
    private RmaJRadioButton _rdbtnPDF;
    private RmaJRadioButton _rdbtnPP;
    private RmaJRadioButton _rdbtnQQ;
    private RmaJRadioButton _rdbtnSPMoments;
    private RmaJRadioButton _rdbtnLMoments;
    protected RmaJComboBox _binsComboBox;
    private RmaJComboBox _distributionType;
    protected RmaJCheckBox _histogramMinimumCB;
    protected RmaJCheckBox _histogramMaximumCB;
    private RmaJCheckBox _displayDistributionFittingCB;
    private RmaJButton _autoZoomButton;
    private RmaJButton _resetButton;
    /**
     * Each of the two button groups allows one selected button, so one plot type and one fitting
     * method can be chosen at a time.
     */
    private ButtonGroup _plotTypesBG = new ButtonGroup();
    private ButtonGroup _fittingMethodsBG = new ButtonGroup();
    /**
     * These containers are passed to each chart's init method.
     */
    private List<DataContainer> _containers;

    String title = null;
    private static final int WINDOW_WIDTH = 400;
    private static final int WINDOW_HEIGHT = 400;

    /**
     * Histogram of _histChart, or of the first chart in list mode. It supplies the data minimum
     * and maximum and the length compared with the bin count, and refreshChart and refreshCharts
     * read it again.
     */
    protected Histogram _hist;
    /**
     * buildLayout reads this flag, so constructors that take it must store it before building.
     * When it is false the fitting panel and its controls are never created.
     */
    private boolean _displayDistributionFittingPanel = true;
    /**
     * These start as frequencies and bin-count mode, are passed to each chart's init, and are
     * restored by resetHistogram.
     */
    private int _histogramType = HistogramChart.FREQUENCIES;
    private int _binType = HistogramChart.NUMBER_OF_BINS;
    private int _nbinsDefault = 20;
    private double _binSizeDefault = 1.;
    protected int _nbins = _nbinsDefault;
    protected double _binSize = _binSizeDefault;
    /**
     * Marks a limit the user has not set. _Xmin and _Xmax hold it until a value is entered, and it
     * is what the charts receive when a limit is cleared.
     */
    private static final double UNDEFINED_DOUBLE = -Float.MAX_VALUE;
    private double _Xmin = UNDEFINED_DOUBLE;
    private double _Xmax = UNDEFINED_DOUBLE;
    /**
     * Bounds and step of the spinner in count mode: 1 to 1000000, with a step of one tenth of the
     * count and at least 1.
     */
    private int _nbinsMin;
    private int _nbinsMax;
    private int _nbinsStep;
    /**
     * Bounds and step of the spinner in size mode: .0001 to 1000000, with a step of one tenth of
     * the size.
     */
    private double _binSizeMin;
    private double _binSizeMax;
    private double _binSizeStep;
    /**
     * Null in a single-chart dialog; applyXmin and applyXmax test it to choose between one chart
     * and all of them.
     */
    private List<HistogramChart> _histChartList;  // list of charts
    /**
     * Filled in initCharts with each chart's histogram after that chart is plotted.
     */
    private ArrayList<Histogram> _histList;  // list of histograms of the charts

    //Make Histogram panel for a single chart
    public HistogramOptionsDialog(Frame f, boolean modal, HistogramChart histchart,
            List<DataContainer> dcList) {
        // The widgets must exist before initChart attaches listeners to them, and initChart must
        // set _hist before fillPanel reads its length, minimum and maximum.
        super(f, modal);
        _histChart = histchart;
        _containers = dcList;

        buildLayout();
        initChart();
        fillPanel(_histChart,_containers);

        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setLocationRelativeTo(f);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    }

    //Make Histogram panel for multiple charts
    public HistogramOptionsDialog(Frame f, boolean modal, List<HistogramChart> histchartList,
            List<DataContainer> dcList) {
        super(f, modal);
        _histChartList = histchartList;
        // Taking the first chart before buildLayout lets buildTopPanel preset the spinner with its
        // bin count. An empty list makes get(0) throw here.
        _histChart = histchartList.get(0);
        _containers = dcList;
        buildLayout();
        initCharts();
        fillPanelWithList(_histChartList, _containers);

        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setLocationRelativeTo(f);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    //Make Histogram panel for multiple charts
    public HistogramOptionsDialog(Frame f, boolean modal, List<HistogramChart> histchartList,
            List<DataContainer> dcList, boolean displayDistributionFittingPanel) {
        super(f, modal);
        // _histChart stays null while the layout is built, so the spinner is not preset until
        // initCharts picks the first chart.
        _histChartList = histchartList;
        _containers = dcList;
        // Stored before buildLayout, which decides from it whether to build the fitting panel.
        _displayDistributionFittingPanel = displayDistributionFittingPanel;
        buildLayout();
        initCharts();
        fillPanelWithList(_histChartList, _containers);

        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setLocationRelativeTo(f);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    }

    public HistogramOptionsDialog(Frame f, boolean modal, HistogramChart histchart,
            List<DataContainer> dcList, boolean displayDistributionFittingPanel) {
        super(f, modal);
        _histChart = histchart;
        _containers = dcList;
        _displayDistributionFittingPanel = displayDistributionFittingPanel;
        buildLayout();
        initChart();
        fillPanel(_histChart,_containers);

        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setLocationRelativeTo(f);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Stacks the top panel, the optional fitting panel, the AutoZoom and Reset row, and the
     * command panel in rows 0 to 3 of one column. Without the fitting panel, row 1 stays empty.
     */
    private void buildLayout() {
        title = "Advanced Histogram Options";
        setTitle(title);
        getContentPane().setLayout(new GridBagLayout());

        // The top panel holds the bin mode combo and spinner in row 0, and the minimum and maximum
        // check boxes with their fields in rows 1 and 2.
        _topPanel = new JPanel(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 0;
        cs.weightx = 1.0;
        cs.weighty = 1.;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.insets = new Insets(5, 5, 5, 50);

        getContentPane().add(_topPanel, cs);
        buildTopPanel();

        if (_displayDistributionFittingPanel) {
            _distributionPanel = new JPanel(new GridBagLayout());
            cs = new GridBagConstraints();
            cs.gridx = 0;
            cs.gridy = 1;
            cs.weightx = 1.0;
            cs.weighty = 1.;
            cs.anchor = GridBagConstraints.NORTHWEST;
            cs.fill = GridBagConstraints.HORIZONTAL;
            cs.insets = new Insets(5, 5, 5, 0);

            getContentPane().add(_distributionPanel, cs);
            buildDistributionFittingPanel();
        }

        _buttonsPanel = new JPanel(new GridBagLayout());
        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 2;
        cs.weightx = 1.0;
        cs.weighty = 1.;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.insets = new Insets(5, 5, 5, 0);
        getContentPane().add(_buttonsPanel, cs);

        _autoZoomButton = new RmaJButton("AutoZoom");
        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 0;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 5, 5, 5);
        _buttonsPanel.add(_autoZoomButton, cs);

        _resetButton = new RmaJButton("Reset");
        cs = new GridBagConstraints();
        cs.gridx = 1;
        cs.gridy = 0;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 5, 5, 5);
        _buttonsPanel.add(_resetButton);

        // The command panel takes the last row and, with fill BOTH, any spare height.
        _cmdPanel.addCmdPanelListener(this);
        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 3;
        cs.gridwidth = 2;
        cs.gridheight = GridBagConstraints.REMAINDER;
        cs.weightx = 1.0;
        cs.weighty = 1.0;
        cs.anchor = GridBagConstraints.SOUTHWEST;
        cs.fill = GridBagConstraints.BOTH;
        cs.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(_cmdPanel, cs);
    }

    protected void buildTopPanel() {

        // The entry texts are compared verbatim with getSelectedItem throughout the class. Index 0
        // must stay Number Of Bins because initChart and initCharts select it. Renaming an entry
        // means changing every comparison.
        _binsComboBox = new RmaJComboBox();
        DefaultComboBoxModel<?> binCBModel = new
                DefaultComboBoxModel<>(new String[] {
                    "Number Of Bins", "Bin Size"
		});
        _binsComboBox.setModel(binCBModel);
        GridBagConstraints cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 0;
        cs.gridwidth = 1;
        cs.anchor = GridBagConstraints.NORTH;
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.insets = RmaInsets.INSETS5555;
        _topPanel.add(_binsComboBox, cs);

        _binsField = new RmaJSpinner();
        // Only the single-chart constructors and the list constructor without the flag have a
        // chart at this point. Otherwise the spinner gets its value from the model built later.
        if (_histChart != null) {
            _binsField.setValue(_histChart.getNumBins());
        }

        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTH;
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.gridx = 1;
        cs.gridy = 0;
        cs.weightx = 1.0;
        cs.weighty = 0.;
        cs.insets = new Insets(5, 5, 5, 0);
        _topPanel.add(_binsField, cs);

        _histogramMinimumCB = new RmaJCheckBox("Histogram Minimum");
        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 1;
        cs.gridwidth = 1;
        cs.weightx = 1.0;
        cs.weighty = 0.;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 10, 5, 5);
        _topPanel.add(_histogramMinimumCB, cs);
        // Four-column integer fields. fillPanel writes the data limits into them and keeps them
        // disabled until their check box is ticked.
        _histMinField = new RmaJIntegerField();
        _histMinField.setColumns(4);
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTH;
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.gridx = 1;
        cs.gridy = 1;
        cs.weightx = 1.0;
        cs.weighty = 0.;
        cs.insets = new Insets(5, 5, 5, 0);
        _topPanel.add(_histMinField, cs);

        _histogramMaximumCB = new RmaJCheckBox("Histogram Maximum");
        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 2;
        cs.gridwidth = 1;
        cs.weightx = 1.0;
        cs.weighty = 0.;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 10, 0, 5);
        _topPanel.add(_histogramMaximumCB, cs);
        _histMaxField = new RmaJIntegerField();
        _histMaxField.setColumns(4);
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTH;
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.gridx = 1;
        cs.gridy = 2;
        cs.weightx = 1.0;
        cs.weighty = 0.;
        cs.insets = new Insets(5, 5, 0, 0);
        _topPanel.add(_histMaxField, cs);
    }

    /**
     * Row 0 holds the enabling check box and the distribution combo, row 1 the fitting methods and
     * row 2 the plot types, each row indented further than the last.
     */
    protected void buildDistributionFittingPanel() {
        _distributionPanel.setBorder(new TitledBorder(null, "Distribution Fitting", TitledBorder.LEADING,
                TitledBorder.TOP, null, null));

        // Ticking or unticking this box enables or disables the fitting controls through
        // activateDistributionFitting.
        _displayDistributionFittingCB = new RmaJCheckBox();
        _displayDistributionFittingCB.addActionListener(this::onDistributionFittingChecked);

        GridBagConstraints cs;
        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 0;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 5, 5, 5);
        _distributionPanel.add(_displayDistributionFittingCB, cs);

        // Lists every DistributionTypes value, with up to 16 rows shown without scrolling.
        _distributionType = new RmaJComboBox(DistributionTypes.values());
        _distributionType.setMaximumRowCount(16);
        cs = new GridBagConstraints();
        cs.gridx = 1;
        cs.gridy = 0;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 5, 5, 5);
        _distributionPanel.add(_distributionType, cs);

        _fittingMethodsPanel = new JPanel(new GridBagLayout());
        _fittingMethodsPanel.setBorder(new TitledBorder(null, "Fitting Methods", TitledBorder.LEADING,
                TitledBorder.TOP, null, null));

        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 1;
        cs.gridwidth = 2;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 30, 5, 5);
        _distributionPanel.add(_fittingMethodsPanel, cs);

        _plotTypesPanel = new JPanel();
        _plotTypesPanel.setBorder(new TitledBorder(null, "Plot Types", TitledBorder.LEADING,
                TitledBorder.TOP, null, null));
        cs = new GridBagConstraints();
        cs.gridx = 0;
        cs.gridy = 2;
        cs.gridwidth = 2;
        cs.weightx = 1.0;
        cs.weighty = 0.;
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.fill = GridBagConstraints.NONE;
        cs.insets = new Insets(5, 45, 5, 5);
        _distributionPanel.add(_plotTypesPanel, cs);

        // Each of the four plot types and the two fitting methods is added to its own button group
        // as it is placed.
        _rdbtnCDF = new RmaJRadioButton("CDF");
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.insets = new Insets(0, 0, 0, 5);
        cs.gridx = 0;
        cs.gridy = 0;
        _plotTypesPanel.add(_rdbtnCDF, cs);
        _plotTypesBG.add(_rdbtnCDF);

        _rdbtnPDF = new RmaJRadioButton("PDF");
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.insets = new Insets(0, 0, 0, 5);
        cs.gridx = 1;
        cs.gridy = 0;
        _plotTypesPanel.add(_rdbtnPDF, cs);
        _plotTypesBG.add(_rdbtnPDF);

        _rdbtnPP = new RmaJRadioButton("PP");
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.insets = new Insets(0, 0, 0, 5);
        cs.gridx = 2;
        cs.gridy = 0;
        _plotTypesPanel.add(_rdbtnPP, cs);
        _plotTypesBG.add(_rdbtnPP);

        _rdbtnQQ = new RmaJRadioButton("QQ");
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.gridx = 3;
        cs.gridy = 0;
        _plotTypesPanel.add(_rdbtnQQ, cs);
        _plotTypesBG.add(_rdbtnQQ);

        _rdbtnSPMoments = new RmaJRadioButton("Standard Product Moments");
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.insets = new Insets(0, 0, 0, 5);
        cs.gridx = 0;
        cs.gridy = 0;
        _fittingMethodsPanel.add(_rdbtnSPMoments, cs);
        _fittingMethodsBG.add(_rdbtnSPMoments);

        _rdbtnLMoments = new RmaJRadioButton("Linear Moments");
        cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.NORTHWEST;
        cs.gridx = 1;
        cs.gridy = 0;
        _fittingMethodsPanel.add(_rdbtnLMoments, cs);
        _fittingMethodsBG.add(_rdbtnLMoments);
        // the box starts unticked, so the fitting controls start disabled
        activateDistributionFitting(false);
    }


    //For single chart
    public void fillPanel(HistogramChart histChart, List<DataContainer> containers) {
        // An empty histogram returns here, leaving the range fields blank and the chart
        // unrefreshed.
        _histChart = histChart;
        _containers = containers;
        if(_hist.length()<1){
            return;
        }
        // Caps the bin count at the histogram length. A length of 12 gives 12 bins, as 12 is below
        // the default of 20. A length of 30 with 40 bins gives 30 bins, and a length of 30 with 25
        // bins changes nothing.
        if ((_hist.length() < _nbinsDefault) || (_hist.length() < _histChart.getNumBins())) {
            _histChart.setNumBins(_hist.length());
        }
        // Only an empty field is filled, so a limit already typed survives a later call. The
        // filled field shows the data minimum, formatted by RMAIO.setPrecision2 with precision 0,
        // and stays disabled with its box unticked.
        if ((_histMinField.getText() == null) || _histMinField.getText().isEmpty() || (_histMinField.getText().length() < 1)) {
            _histogramMinimumCB.setSelected(false);
            _Xmin = UNDEFINED_DOUBLE;
            _histMinField.setEnabled(false);
            _histMinField.setText(RMAIO.setPrecision2(_hist.min(), 0));
        }
        if ((_histMaxField.getText() == null) || _histMaxField.getText().isEmpty() || (_histMaxField.getText().length() < 1)) {
            _histogramMaximumCB.setSelected(false);
            _Xmax = UNDEFINED_DOUBLE;
            _histMaxField.setEnabled(false);
            _histMaxField.setText(RMAIO.setPrecision2(_hist.max(), 0));
        }

        // refreshChart reads the bin count and size back, so the spinner matches the chart.
        refreshChart();

    }
    //For list of charts
    public void fillPanelWithList(List<HistogramChart> histChartList, List<DataContainer> containers) {
        // _histChart is not reassigned here, so the length test below uses the chart picked in
        // initCharts. Every chart in the list then gets the same bin count.
        _histChartList = histChartList;
        _containers = containers;
        if(_hist.length()<1){
            return;
        }
        if ((_hist.length() < _nbinsDefault) || (_hist.length() < _histChart.getNumBins())) {
            
            for(HistogramChart histChart: _histChartList){
                histChart.setNumBins(_hist.length());
            }
        }
        if ((_histMinField.getText() == null) || _histMinField.getText().isEmpty() || (_histMinField.getText().length() < 1)) {
            _histogramMinimumCB.setSelected(false);
            _Xmin = UNDEFINED_DOUBLE;
            _histMinField.setEnabled(false);
            _histMinField.setText(RMAIO.setPrecision2(_hist.min(), 0));
        }
        if ((_histMaxField.getText() == null) || _histMaxField.getText().isEmpty() || (_histMaxField.getText().length() < 1)) {
            _histogramMaximumCB.setSelected(false);
            _Xmax = UNDEFINED_DOUBLE;
            _histMaxField.setEnabled(false);
            _histMaxField.setText(RMAIO.setPrecision2(_hist.max(), 0));
        }

        refreshCharts();

    }

    public boolean savePanel() {
        return true;
    }

    /**
     * Gives every chart the containers and types before any chart is plotted, then gathers each
     * chart's histogram. The first chart is the reference for _hist, the bin count and the
     * spinner. A null list returns before any listener is attached.
     */
    private void initCharts() {
        if(_histChartList == null){
            return;
        }
        
        for(HistogramChart histChart: _histChartList){
            histChart.init(_containers, _histogramType, _binType);
        }
        _histList = new ArrayList<>();
        for(HistogramChart histChart: _histChartList){
            histChart.plot();
            _histList.add(histChart.getHistogram());
        }
        // A null first entry also stops here, so no listener is attached.
        _histChart = _histChartList.get(0);
        if(_histChart == null){
            return;
        }
        _hist = _histChart.getHistogram();
        // These are the list variants of the listeners, which apply each change to every chart.
        _histogramMinimumCB.addActionListener(this::onMinimumCheckBoxActionList);
        _histogramMaximumCB.addActionListener(this::onMaximumCheckBoxActionList);
        _histMinField.addActionListener(this::onMinFieldActionList);
        _histMinField.addFocusListener(new DialogMinListFocusListener(this));
        _histMaxField.addActionListener(this::onMaxFieldActionList);
        _histMaxField.addFocusListener(new DialogMaxListFocusListener(this));
        _autoZoomButton.addActionListener(this::onAutoZoomList);
        _resetButton.addActionListener(this::onResetList);
        _binsField.addChangeListener(this::onBinsChangedList);
        _binsField.addFocusListener(new DialogBinsListFocusListener(this));
        _binsField.addMouseWheelListener(this::onBinsWheelList);
        // The combo is set to Number Of Bins before its listener is added, so this selection does
        // not run onBinsComboActionList during setup.
        _binsComboBox.setSelectedIndex(0);
        _binsComboBox.addActionListener(this::onBinsComboActionList);
        _nbins = _histChart.getNumBins();
        if (_binsComboBox.getSelectedItem().equals("Number Of Bins")) {
            _binsField.setValue(_nbins);
            _nbins = _histChart.getNumBins();
            _nbinsMin = 1;
            _nbinsMax = 1000000;
            // The step is one tenth of the count, at least 1. For example, 45 bins give a step of
            // 4, and 7 bins give 0, which is raised to 1.
            _nbinsStep = _nbins / 10;
            if (_nbinsStep < 1) {
                _nbinsStep = 1;
            }
            // a chart reporting 0 bins starts the spinner at its minimum of 1
            if (_nbins == 0) {
                _nbins = 1;
            }
            _spinnerModel = new SpinnerNumberModel(new Integer(_nbins),
                    new Integer(_nbinsMin),
                    new Integer(_nbinsMax),
                    new Integer(_nbinsStep));
        }
        else {
            _binsField.setValue(_binSize);
            _binSize = _histChart.getNumBins();
            _binSizeMin = .0001;
            _binSizeMax = 1000000.;
            _binSizeStep = _binSize / 10.;
            _spinnerModel = new SpinnerNumberModel(new Double(_binSize),
                    new Double(_binSizeMin),
                    new Double(_binSizeMax),
                    new Double(_binSizeStep));
        }
        // The new model replaces the spinner's first one, giving it the bounds and step computed
        // above.
        _binsField.setModel(_spinnerModel);
        _histChart.requestFocusInWindow();
    }
    /**
     * Initializes and plots the single chart, takes its histogram as _hist, attaches the
     * single-chart listeners and builds the spinner model from the chart's bin count. A null chart
     * returns before any listener is attached, leaving the controls without handlers.
     */
    private void initChart() {
        if(_histChart == null){
            return;
        }
        _histChart.init(_containers, _histogramType, _binType);
        _histChart.plot();
        _hist = _histChart.getHistogram();
        // These listeners are the single-chart variants and act on _histChart only.
        _histogramMinimumCB.addActionListener(this::onMinimumCheckBoxAction);
        _histogramMaximumCB.addActionListener(this::onMaximumCheckBoxAction);
        _histMinField.addActionListener(this::onMinFieldAction);
        _histMinField.addFocusListener(new DialogMinFocusListener(this));
        _histMaxField.addActionListener(this::onMaxFieldAction);
        _histMaxField.addFocusListener(new DialogMaxFocusListener(this));
        _autoZoomButton.addActionListener(this::onAutoZoom);
        _resetButton.addActionListener(this::onReset);
        _binsField.addChangeListener(this::onBinsChanged);
        _binsField.addFocusListener(new DialogBinsFocusListener(this));
        _binsField.addMouseWheelListener(this::onBinsWheel);
        // Selected before the combo listener is added, so setup does not run onBinsComboAction.
        _binsComboBox.setSelectedIndex(0);
        _binsComboBox.addActionListener(this::onBinsComboAction);
        _nbins = _histChart.getNumBins();
        if (_binsComboBox.getSelectedItem().equals("Number Of Bins")) {
            _binsField.setValue(_nbins);
            _nbins = _histChart.getNumBins();
            _nbinsMin = 1;
            _nbinsMax = 1000000;
            _nbinsStep = _nbins / 10;
            if (_nbinsStep < 1) {
                _nbinsStep = 1;
            }
            if (_nbins == 0) {
                _nbins = 1;
            }
            _spinnerModel = new SpinnerNumberModel(new Integer(_nbins),
                    new Integer(_nbinsMin),
                    new Integer(_nbinsMax),
                    new Integer(_nbinsStep));
        }
        else {
            _binsField.setValue(_binSize);
            _binSize = _histChart.getNumBins();
            _binSizeMin = .0001;
            _binSizeMax = 1000000.;
            _binSizeStep = _binSize / 10.;
            _spinnerModel = new SpinnerNumberModel(new Double(_binSize),
                    new Double(_binSizeMin),
                    new Double(_binSizeMax),
                    new Double(_binSizeStep));
        }
        _binsField.setModel(_spinnerModel);


        _histChart.requestFocusInWindow();
    }

    /**
     * Reads the spinner and applies its value to _histChart as a count or a size, according to
     * _binType. The value may be an Integer or a Double, because just after a mode switch the
     * spinner can still hold the other mode's type, so both are converted. The model is rebuilt
     * around the applied value so its step follows it, and refreshChart then shows what the chart
     * settled on.
     */
    protected void binsFieldAction() {
        Object nbinso = _binsField.getValue();
        // bin type 0: number of bins, 1: bin size
        if (_binType == HistogramChart.NUMBER_OF_BINS) {
            if (nbinso instanceof Integer) {
                _nbins = (Integer) nbinso;
            } else {
                // A Double is truncated, so 12.9 becomes 12 bins.
                _nbins = ((Double) nbinso).intValue();
            }
             // Counts below 1, such as the mouse wheel can produce, become 1.
             if (_nbins < 1) {
                    _nbins = 1;
                }
             _histChart.setNumBins(_nbins);
            _nbinsMin = 1;
            _nbinsMax = 1000000;
            // For example, 45 bins give a step of 4, and 7 bins give a step of 1 after the raise
            // below.
            _nbinsStep = _nbins / 10;
            if (_nbinsStep < 1) {
                    _nbinsStep = 1;
                }
            _spinnerModel = new SpinnerNumberModel(new Integer(_nbins),
                    new Integer(_nbinsMin),
                    new Integer(_nbinsMax),
                    new Integer(_nbinsStep));
            _binsField.setModel(_spinnerModel);
            _binsField.setValue(new Integer(_nbins));
        } else if (_binType == HistogramChart.BIN_SIZE) {
             if (nbinso instanceof Double) {
                _binSize = (Double) nbinso;
            } else {
                _binSize = ((Integer) nbinso).doubleValue();
            }
            // A size below the spinner's minimum, as the mouse wheel or data of a narrow range
            // give, is raised to it.
            if (_binSize < .0001) {
                _binSize = .0001;
            }
            _histChart.setBinSize(_binSize);
                    _binSizeMin = .0001;
                    _binSizeMax = 1000000.;
                    // The step is one tenth of the size, so a size of 2.5 steps by 0.25.
                    _binSizeStep = _binSize / 10.;
                    _spinnerModel = new SpinnerNumberModel(new Double(_binSize),
                            new Double(_binSizeMin),
                            new Double(_binSizeMax),
                            new Double(_binSizeStep));
                    _binsField.setValue(new Double(_binSize));
                    _binsField.setModel(_spinnerModel);
        }
        // Set after the count or size. refreshChart then updates the chart and reads the result
        // back.
        _histChart.setBinType(_binType);
        refreshChart();
    }

    /**
     * Works like binsFieldAction but gives the count or size and the bin type to every chart,
     * after which refreshCharts reads the values back from the first chart. It needs
     * _histChartList, so only initCharts wires it.
     */
    protected void binsFieldActionList() {
        Object nbinso = _binsField.getValue();
        // bin type 0: number of bins, 1: bin size
        if (_binType == HistogramChart.NUMBER_OF_BINS) {
            if (nbinso instanceof Integer) {
                _nbins = (Integer) nbinso;
            } else {
                _nbins = ((Double) nbinso).intValue();
            }
             if (_nbins < 1) {
                    _nbins = 1;
                }
             for(HistogramChart histChart: _histChartList){
                histChart.setNumBins(_nbins);
             }


            _nbinsMin = 1;
            _nbinsMax = 1000000;
            _nbinsStep = _nbins / 10;
            if (_nbinsStep < 1) {
                    _nbinsStep = 1;
                }
            _spinnerModel = new SpinnerNumberModel(new Integer(_nbins),
                    new Integer(_nbinsMin),
                    new Integer(_nbinsMax),
                    new Integer(_nbinsStep));
            _binsField.setModel(_spinnerModel);
            _binsField.setValue(new Integer(_nbins));
        } else if (_binType == HistogramChart.BIN_SIZE) {
             if (nbinso instanceof Double) {
                _binSize = (Double) nbinso;
            } else {
                _binSize = ((Integer) nbinso).doubleValue();
            }
            if (_binSize < .0001) {
                _binSize = .0001;
            }
            for(HistogramChart histChart: _histChartList){
                histChart.setBinSize(_binSize);
             }
                    _binSizeMin = .0001;
                    _binSizeMax = 1000000.;
                    _binSizeStep = _binSize / 10.;
                    _spinnerModel = new SpinnerNumberModel(new Double(_binSize),
                            new Double(_binSizeMin),
                            new Double(_binSizeMax),
                            new Double(_binSizeStep));
                    _binsField.setValue(new Double(_binSize));
                    _binsField.setModel(_spinnerModel);
        }
        for(HistogramChart histChart: _histChartList){
                histChart.setBinType(_binType);
             }
        refreshCharts();
    }

    /**
     * Enabling selects the first distribution type, and disabling clears the selection with index
     * -1. Standard Product Moments and PDF are selected in both cases, so every toggle restores
     * those defaults.
     */
    protected void activateDistributionFitting(Boolean state) {
        _distributionType.setEnabled(state);
        if (state) {
            _distributionType.setSelectedIndex(0);
        } else {
            _distributionType.setSelectedIndex(-1);
        }
        _rdbtnSPMoments.setEnabled(state);
        _rdbtnLMoments.setEnabled(state);
        _rdbtnSPMoments.setSelected(true);
        _rdbtnCDF.setEnabled(state);
        _rdbtnPDF.setEnabled(state);
        _rdbtnPP.setEnabled(state);
        _rdbtnQQ.setEnabled(state);
       _rdbtnPDF.setSelected(true);
    }

    /**
     * Only the exact empty string clears the minimum. Any other text goes to Double.parseDouble,
     * which throws NumberFormatException for text it cannot read, leaving _Xmin unchanged and
     * applying nothing.
     */
    public void histMinFieldAction() {
        if (!_histMinField.getText().equalsIgnoreCase("")) {
            _Xmin = Double.parseDouble(_histMinField.getText());
        }else {
            _Xmin = UNDEFINED_DOUBLE;
        }
        applyXmin();
    }

    /** Gives the chart, or every chart of the list, the minimum held in _Xmin. */
    private void applyXmin() {
        // single chart dialog has no chart list
        if (_histChartList == null) {
            _histChart.setXmin(_Xmin);
            refreshChart();
            return;
        }
        for(HistogramChart histChart: _histChartList){
                histChart.setXmin(_Xmin);
             }
        refreshCharts();
    }
   //For list of charts
    public void histMinFieldActionList() {
         
        if (!_histMinField.getText().equalsIgnoreCase("")) {
            _Xmin = Double.parseDouble(_histMinField.getText());
        }else {
            _Xmin = UNDEFINED_DOUBLE;
        }

        for(HistogramChart histChart: _histChartList){
                histChart.setXmin(_Xmin);
             }
        refreshCharts();
    }

    /**
     * Same rules as histMinFieldAction: empty text clears the maximum, and other text must parse
     * as a double.
     */
    public void histMaxFieldAction() {
        if (!_histMaxField.getText().equalsIgnoreCase("")) {

            _Xmax = Double.parseDouble(_histMaxField.getText());
        }else {
            _Xmax = UNDEFINED_DOUBLE;
        }
        applyXmax();
    }

    /** Gives the chart, or every chart of the list, the maximum held in _Xmax. */
    private void applyXmax() {
        // single chart dialog has no chart list
        if (_histChartList == null) {
            _histChart.setXmax(_Xmax);
            refreshChart();
            return;
        }
        for(HistogramChart histChart: _histChartList){
                histChart.setXmax(_Xmax);
             }
        refreshCharts();
    }

    //For list of charts
    public void histMaxFieldActionList() {
        if (!_histMaxField.getText().equalsIgnoreCase("")) {

            _Xmax = Double.parseDouble(_histMaxField.getText());
        }else {
            _Xmax = UNDEFINED_DOUBLE;
        }

        
        for(HistogramChart histChart: _histChartList){
                histChart.setXmax(_Xmax);
             }
        refreshCharts();
    }

    /**
     * Updates the chart, then copies its bin count, bin size and histogram back into the dialog,
     * so any value the chart adjusted shows in the spinner. The spinner gets an Integer count or a
     * Double size according to the combo, and any other item falls back to the count.
     */
    private void refreshChart() {
        _histChart.update();
        _nbins = _histChart.getNumBins();
        _binSize = _histChart.getBinSize();
        _hist = _histChart.getHistogram();
        if (_binsComboBox.getSelectedItem().equals("Number Of Bins")){
            _binsField.setValue(new Integer(_nbins));
        }else if (_binsComboBox.getSelectedItem().equals("Bin Size")){
            _binsField.setValue(new Double(_binSize));
        }else {
            _binsField.setValue(_nbins);
        }
        _histChart.setVisible(true);
    }

     /**
      * Updates every chart, but the dialog's count, size and histogram are read from the first
      * chart. The spinner and later data limits therefore follow the first chart.
      */
     private void refreshCharts() {
        for(HistogramChart histChart: _histChartList){
            histChart.update();
            _nbins = _histChartList.get(0).getNumBins();
            _binSize = _histChartList.get(0).getBinSize();
            _hist = _histChartList.get(0).getHistogram();
        }
        if (_binsComboBox.getSelectedItem().equals("Number Of Bins")){
            _binsField.setValue(new Integer(_nbins));
        }else if (_binsComboBox.getSelectedItem().equals("Bin Size")){
            _binsField.setValue(new Double(_binSize));
        }else {
            _binsField.setValue(_nbins);
        }
        for(HistogramChart histChart: _histChartList){
            histChart.setVisible(true);
        }
    }

    /**
     * Restores frequencies, bin-count mode and the default of 20 bins, or the histogram length
     * when that is smaller: length 12 gives 12 bins, and length 500 gives 20. The limits return to
     * UNDEFINED_DOUBLE, and the fields show the data limits of the histogram held before the
     * reset. The type and bin count go to _histChart alone, while applyXmin and applyXmax reach
     * every chart in list mode.
     */
    private void resetHistogram() {
        _histogramType = HistogramChart.FREQUENCIES;
        _binType = HistogramChart.NUMBER_OF_BINS;
        _histogramMinimumCB.setSelected(false);
        _histogramMaximumCB.setSelected(false);
        // bin-count mode first, so that the count below is not rebuilt from a bin size
        _histChart.setBinType(_binType);
        _histChart.setNumBins(_hist.length() < _nbinsDefault ? _hist.length()
                : _nbinsDefault);
        _histChart.setHistogramType(_histogramType);
        _binsComboBox.setSelectedItem("Number Of Bins");
        // Shows the count read back from the chart rather than the one requested.
        _binsField.setValue(_histChart.getNumBins());
        _Xmin = UNDEFINED_DOUBLE;
        _Xmax = UNDEFINED_DOUBLE;
        _histMinField.setEnabled(false);
        _histMinField.setText(RMAIO.setPrecision2(_hist.min(), 0));
        _histMaxField.setEnabled(false);
        _histMaxField.setText(RMAIO.setPrecision2(_hist.max(), 0));
        // Each apply call refreshes on its own, and the final refreshChart reads the state back
        // once more.
        applyXmin();
        applyXmax();
        refreshChart();
    }

    /**
     * An ID of 8 runs savePanel and hides the dialog, and an ID of 4 clears the modified flag and
     * hides it. Any other ID does nothing. Hiding does not dispose the dialog.
     */
    public void buttonCmdActionPerformed(ActionEvent e) {
        if (e.getID() == 8) {
            savePanel();
            setVisible(false);
        } else if (e.getID() == 4) {
            setModified(false);
            setVisible(false);
        }
    }

    /**
     * The last bin count read back from the chart, or from the first chart in list mode.
     */
    public int getNumberOfBins() {
        return _nbins;
    }

    /**
     * UNDEFINED_DOUBLE while no minimum is set, as is getHistMax for the maximum.
     */
    public double getHistMin() {
        return _Xmin;
    }

    public double getHistMax() {
        return _Xmax;
    }


    /**
     * Takes the current count or size from the chart's histogram, shows it and sets _binType
     * before binsFieldAction applies it, so the chart keeps its present binning in the new mode.
     * An item other than the two known texts falls back to bin-count mode.
     */
    private void onBinsComboAction(java.awt.event.ActionEvent evt) {
            if (_binsComboBox.getSelectedItem().equals("Number Of Bins")) {
                _binType = HistogramChart.NUMBER_OF_BINS;
                _nbins = _histChart.getHistogram().getNumBins();
                _binsField.setValue(_nbins);
            }else if (_binsComboBox.getSelectedItem().equals("Bin Size")){
                _binType = HistogramChart.BIN_SIZE;
                _binSize = _histChart.getHistogram().getBinSize();
                _binsField.setValue(_binSize);
            }else {
                _binType = HistogramChart.NUMBER_OF_BINS;
                _nbins = _histChart.getHistogram().getNumBins();
                _binsField.setValue(_nbins);
            }
            binsFieldAction();
        }

    /**
     * Handles unit scrolling only. The units are subtracted, so rolling away from the user, which
     * gives negative units, raises the value: 20 with -3 units gives 23, and 20 with 3 units gives
     * 17. A count can drop below 1 here, and binsFieldAction raises it back to 1.
     */
    private void onBinsWheel(java.awt.event.MouseWheelEvent evt) {
            if (evt.getScrollType() != MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                return;
            }
            if (_binsComboBox.getSelectedItem().equals("Number Of Bins")) {
                int binNo = ((Integer) _binsField.getValue()).intValue();
                int val = binNo - evt.getUnitsToScroll();
                _binsField.setValue(val);
            }else{
                double binNo = ((Double) _binsField.getValue()).doubleValue();
                double val = binNo - evt.getUnitsToScroll();
                _binsField.setValue(val);
            }

        }

    /**
     * Each spinner change is applied to the chart at once.
     */
    private void onBinsChanged(ChangeEvent evt) {
            binsFieldAction();
        }

    private void onReset(java.awt.event.ActionEvent evt) {
            resetHistogram();
        }

    
    /**
     * Calls zoomToAll on the chart. The dialog's fields and limits are not changed.
     */
    private void onAutoZoom(java.awt.event.ActionEvent evt) {
            _histChart.zoomToAll();
        }

    /**
     * The fitting controls follow the state of the box.
     */
    private void onDistributionFittingChecked(ActionEvent evt) {
        activateDistributionFitting(_displayDistributionFittingCB.isSelected());
    }

    private void onMaxFieldAction(java.awt.event.ActionEvent evt) {
        histMaxFieldAction();
    }

    private void onMinFieldAction(java.awt.event.ActionEvent evt) {
        histMinFieldAction();
    }

    /**
     * Ticking enables the field and at once applies its current text, which right after fillPanel
     * is the data maximum. Unticking refills the field with the data maximum and clears the limit
     * on the chart.
     */
    private void onMaximumCheckBoxAction(ActionEvent evt) {
        // Histogram Maximum checkbox
        if (_histogramMaximumCB.isSelected()) {
            _histMaxField.setEnabled(true);
            histMaxFieldAction();
            refreshChart();
        } else {
            _histMaxField.setEnabled(false);
            _histMaxField.setText(RMAIO.setPrecision2(_hist.max(), 0));
            _Xmax = UNDEFINED_DOUBLE;
            applyXmax();
            refreshChart();
        }
    }

    /**
     * Mirrors onMaximumCheckBoxAction for the minimum field and _Xmin.
     */
    private void onMinimumCheckBoxAction(ActionEvent evt) {
         if (_histogramMinimumCB.isSelected()) {
            _histMinField.setEnabled(true);
            histMinFieldAction();
            refreshChart();
        } else {
            _histMinField.setEnabled(false);
            _histMinField.setText(RMAIO.setPrecision2(_hist.min(), 0));
            _Xmin = UNDEFINED_DOUBLE;
            applyXmin();
            refreshChart();
        }
   
    }

    /**
     * Same as onBinsComboAction, but reads the current binning from the first chart and applies it
     * to every chart.
     */
    private void onBinsComboActionList(java.awt.event.ActionEvent evt) {
            if (_binsComboBox.getSelectedItem().equals("Number Of Bins")) {
                _binType = HistogramChart.NUMBER_OF_BINS;
                _nbins = _histChart.getHistogram().getNumBins();
                _binsField.setValue(_nbins);
            }else if (_binsComboBox.getSelectedItem().equals("Bin Size")){
                _binType = HistogramChart.BIN_SIZE;
                _binSize = _histChart.getHistogram().getBinSize();
                _binsField.setValue(_binSize);
            }else {
                _binType = HistogramChart.NUMBER_OF_BINS;
                _nbins = _histChart.getHistogram().getNumBins();
                _binsField.setValue(_nbins);
            }
            binsFieldActionList();
        }

    /**
     * Same wheel rule as onBinsWheel. Counts below 1 are raised by binsFieldActionList.
     */
    private void onBinsWheelList(java.awt.event.MouseWheelEvent evt) {
            if (evt.getScrollType() != MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                return;
            }
            if (_binsComboBox.getSelectedItem().equals("Number Of Bins")) {
                int binNo = ((Integer) _binsField.getValue()).intValue();
                int val = binNo - evt.getUnitsToScroll();
                _binsField.setValue(val);
            }else{
                double binNo = ((Double) _binsField.getValue()).doubleValue();
                double val = binNo - evt.getUnitsToScroll();
                _binsField.setValue(val);
            }

        }

    /**
     * Each spinner change goes to every chart.
     */
    private void onBinsChangedList(ChangeEvent evt) {
            binsFieldActionList();
        }

    private void onResetList(java.awt.event.ActionEvent evt) {
            resetHistogram();
        }

    
    /**
     * Calls zoomToAll on every chart in the list.
     */
    private void onAutoZoomList(java.awt.event.ActionEvent evt) {
        for(HistogramChart histChart: _histChartList){
            histChart.zoomToAll();
        }
            
        }

    private void onMaxFieldActionList(java.awt.event.ActionEvent evt) {
        histMaxFieldActionList();
    }

    private void onMinFieldActionList(java.awt.event.ActionEvent evt) {
        histMinFieldActionList();
    }

    /**
     * Unlike the single-chart handler, ticking only enables the field, and the maximum reaches the
     * charts when the field's action listener runs. Unticking refills the field from the first
     * chart's histogram and clears the maximum on every chart.
     */
    private void onMaximumCheckBoxActionList(ActionEvent evt) {
        // Histogram Maximum checkbox
        if (_histogramMaximumCB.isSelected()) {
            _histMaxField.setEnabled(true);
        } else {
            _histMaxField.setEnabled(false);
            _histMaxField.setText(RMAIO.setPrecision2(_hist.max(), 0));
            _Xmax = UNDEFINED_DOUBLE;
            applyXmax();
            refreshCharts();
        }
    }

    /**
     * Checking the box only enables the field. Unchecking it refills the field with the data
     * minimum and clears the minimum on every chart.
     */
    private void onMinimumCheckBoxActionList(ActionEvent evt) {
         if (_histogramMinimumCB.isSelected()) {
            _histMinField.setEnabled(true);
        } else {
            _histMinField.setEnabled(false);
            _histMinField.setText(RMAIO.setPrecision2(_hist.min(), 0));
            _Xmin = UNDEFINED_DOUBLE;
            applyXmin();
            refreshCharts();
        }
   
    }
}
