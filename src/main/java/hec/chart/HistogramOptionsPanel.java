/*
 * Builds a Swing panel of histogram options and applies every change to one HistogramChart or to a
 * list of them. A constructor lays out the controls: bin mode and bin value, optional minimum and
 * maximum, an optional distribution-fitting group, and AutoZoom and Reset buttons. An init method
 * then plots the chart or charts, takes the first chart's Histogram as the data reference and
 * wires each control to a handler set. A fill method then seeds the range fields from the data.
 * Single-chart and list mode have parallel handlers that store values in shared fields such as
 * _nbins, _binSize, _Xmin and _Xmax, apply them, and refresh through updateChart or
 * updateChartList, which read the bin values back into the spinner.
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
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import rma.stats.DistributionTypes;
import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJButton;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJPanel;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJSpinner;
import rma.util.RMAIO;

/**
 * Acts as its own ButtonCmdPanelListener, so buttonCmdActionPerformed is where command-panel
 * events arrive.
 */
public class HistogramOptionsPanel extends RmaJPanel implements ButtonCmdPanelListener
{
	

	// panels and layouts
	protected JPanel _topPanel;
	/**
	 * Stays null when the constructor's flag turns distribution fitting off, and so does every
	 * fitting control placed inside it.
	 */
	protected JPanel _distributionPanel;
	private JPanel _fittingMethodsPanel;
	private JPanel _plotTypesPanel;
	private JPanel _buttonsPanel;
	private ButtonCmdPanel _cmdPanel = new ButtonCmdPanel(8);
	
	// advanced panel controls
	protected RmaJDecimalField _histMinField;
	protected RmaJDecimalField _histMaxField;
	/**
	 * Holds an Integer in number-of-bins mode and a Double in bin-size mode, so handlers check the
	 * runtime type before casting its value.
	 */
	protected RmaJSpinner _binsField;

	
	/**
	 * Replaced with a new model each time the bin value is applied, so the step follows the
	 * current value.
	 */
	private SpinnerNumberModel _spinnerModel;
	
	// histogram chart
	protected HistogramChart _histChart;
	
	private RmaJRadioButton _rdbtnCDF;
	private RmaJRadioButton _rdbtnPDF;
	private RmaJRadioButton _rdbtnPP;
	private RmaJRadioButton _rdbtnQQ;
	private RmaJRadioButton _rdbtnSPMoments;
	private RmaJRadioButton _rdbtnLMoments;
	/**
	 * Its two item strings are compared with equals in several handlers, so they must stay
	 * identical to the ones built in buildTopPanel.
	 */
	protected RmaJComboBox _binsComboBox;
	private RmaJComboBox _distributionType;
	protected RmaJCheckBox _histogramMinimumCB;
	protected RmaJCheckBox _histogramMaximumCB;
	private RmaJCheckBox _displayDistributionFittingCB;
	private RmaJButton _autoZoomButton;
	private RmaJButton _resetButton;

	/**
	 * Keeps exactly one plot type selected once one has been chosen.
	 */
	private ButtonGroup _plotTypesBG = new ButtonGroup();
	/**
	 * Keeps exactly one fitting method selected once one has been chosen.
	 */
	private ButtonGroup _fittingMethodsBG = new ButtonGroup();
	
	/**
	 * Handed to each chart's init, so every chart is built from the same containers.
	 */
	private List<DataContainer> _containers;
	
	String title = null;
	
	private static final int WINDOW_WIDTH = 400;
	private static final int WINDOW_HEIGHT = 400;
	
	protected Histogram _hist;
	private boolean _displayDistributionFittingPanel = true;
	
	private int _histogramType = HistogramChart.FREQUENCIES; // determines whether to put histogram or ECDF
	private int _binType = HistogramChart.NUMBER_OF_BINS; // 0 = number of bins, 1 = bin size
	
	/**
	 * Cap used by fillPanel and resetToDefaults when choosing a starting bin count.
	 */
	private int _nbinsDefault = 20;
	private double _binSizeDefault = 1.0;
	protected int _nbins = _nbinsDefault;
	protected double _binSize = _binSizeDefault;
	/**
	 * Marks _Xmin or _Xmax as unset; it is the value pushed to the chart setters when a bound is
	 * cleared.
	 */
	private static final double UNDEFINED_DOUBLE = -Float.MAX_VALUE;
	protected double _Xmin = UNDEFINED_DOUBLE;
	protected double _Xmax = UNDEFINED_DOUBLE;
	/**
	 * These spinner bounds are recomputed in each bin handler and serve only to build the
	 * SpinnerNumberModel.
	 */
	private int _nbinsMin;
	private int _nbinsMax;
	private int _nbinsStep;
	private double _binSizeMin;
	private double _binSizeMax;
	private double _binSizeStep;

	
	/**
	 * Null in single-chart mode; applyXmin and applyXmax use that to pick their target.
	 */
	private List<HistogramChart> _histChartList;
	/**
	 * One Histogram per chart, in list order, filled by initFromList.
	 */
	private ArrayList<Histogram> _histList;
	
	
	/**
	 * Order matters: buildLayout creates the controls that initFromChart attaches listeners to,
	 * and initFromChart sets _hist, which fillPanel reads.
	 */
	public HistogramOptionsPanel(Frame parent, boolean modal, HistogramChart histChart, List<DataContainer> containers)
	{
		_histChart = histChart;
		_containers = containers;
		buildLayout(); // Build the dialog's components.
		
		// Layout is built.  Now fill the dialog's fields from the instance data.
		initFromChart();
		fillPanel(_histChart, _containers);
	}
	
	/**
	 * Chart 0 becomes _histChart before buildLayout, so buildTopPanel seeds the spinner with its
	 * bin count; an empty list makes get(0) throw IndexOutOfBoundsException.
	 */
	public HistogramOptionsPanel(Frame parent, boolean modal, List<HistogramChart> histChartList, List<DataContainer> containers)
	{
		_histChartList = histChartList;
		_histChart = _histChartList.get(0);
		_containers = containers;
		buildLayout(); // Build the dialog's components.
		
		// Layout is built, fill the dialog's fields
		// from the instance data.
		initFromList();
		fillPanelWithList(_histChartList, _containers);
	}
	
	
	/**
	 * _histChart is still null during buildLayout here, so buildTopPanel leaves the spinner
	 * unseeded and initFromList later takes chart 0. The flag is stored before buildLayout because
	 * buildLayout reads it.
	 */
	public HistogramOptionsPanel(Frame parent, boolean modal, List<HistogramChart> histChartList, List<DataContainer> containers, boolean displayDistributionFittingPanel)
	{
		_histChartList = histChartList;
		_containers = containers;
		_displayDistributionFittingPanel = displayDistributionFittingPanel;
		buildLayout(); // Build the dialog's components.
		
		// Layout is built, fill the dialog's fields
		// from the instance data.
		initFromList();
		fillPanelWithList(_histChartList, _containers);
	}
	
	/**
	 * The fitting flag must be stored before buildLayout, which decides from it whether the
	 * fitting group is built.
	 */
	public HistogramOptionsPanel(Frame parent, boolean modal, HistogramChart histChart, List<DataContainer> containers, boolean displayDistributionFittingPanel)
	{
		_histChart = histChart;
		_containers = containers;
		_displayDistributionFittingPanel = displayDistributionFittingPanel;
		buildLayout(); // Build the dialog's components.
		
		// Layout is built, fill the dialog's fields
		// from the instance data.
		initFromChart();
		fillPanel(_histChart, _containers);
	}

	/**
	 * Stacks three rows in a GridBagLayout: bin and range controls at row 0, the optional fitting
	 * group at row 1, and the buttons at row 2. Every init and handler uses the controls made
	 * here, so this must run first.
	 */
	private void buildLayout()
	{
		// Set here, though nothing in this panel displays it.
		title = "Advanced Histogram Options";
						
		// add top panel
		this.setLayout(new GridBagLayout());
		{
			_topPanel = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(5,5,5,5);
			this.add(_topPanel, gbc);
			buildTopPanel();
		}
		
		// add distribution panel unless distribution fitting was turned off
		if (_displayDistributionFittingPanel) {
			_distributionPanel = new JPanel(new GridBagLayout());
			{
				GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
				gridBagConstraints_4.gridx = 0;
				gridBagConstraints_4.gridy = 1;
				gridBagConstraints_4.weightx = 1;
				gridBagConstraints_4.weighty = 1;
				gridBagConstraints_4.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints_4.insets = new Insets(5, 5, 5, 0);
				this.add(_distributionPanel, gridBagConstraints_4);

				buildDistributionFittingPanel();
			}
		}
		
		// add buttons panel
		_buttonsPanel = new JPanel(new GridBagLayout());
		{
			GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
			gridBagConstraints_1.gridx = 0;
			gridBagConstraints_1.gridy = 2;
			// A zero horizontal weight and no fill keep the button row at its preferred width,
			// pinned to the top left.
			gridBagConstraints_1.weightx = 0;
			gridBagConstraints_1.weighty = 1;
			gridBagConstraints_1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints_1.insets = new Insets(5, 5, 5, 0);
			
			this.add(_buttonsPanel, gridBagConstraints_1);

			_autoZoomButton = new RmaJButton("AutoZoom");
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			_buttonsPanel.add(_autoZoomButton, gridBagConstraints);

			_resetButton = new RmaJButton("Reset");
			GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
			gridBagConstraints_2.gridx = 1;
			gridBagConstraints_2.gridy = 0;
			gridBagConstraints_2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints_2.fill = GridBagConstraints.NONE;
			gridBagConstraints_2.insets = new Insets(5, 5, 5, 5);
			_buttonsPanel.add(_resetButton);
			
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////
	// build the bins, histMin, histMax panel at the top of advanced histogram options
	///////////////////////////////////////////////////////////////////////////////
	protected void buildTopPanel(){
		
		// combo box
		_binsComboBox = new RmaJComboBox();
        // Index 0 means number of bins and index 1 bin size; handlers and init compare against
        // these exact strings.
        _binsComboBox.setModel(new DefaultComboBoxModel(new String[] { "Number Of Bins", "Bin Size" }));
		GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
		gridBagConstraints_5.gridx = 0;
		gridBagConstraints_5.gridy = 0;
		gridBagConstraints_5.gridwidth = 1;
		gridBagConstraints_5.anchor = GridBagConstraints.NORTH;
		gridBagConstraints_5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_5.insets = RmaInsets.INSETS5555;
		_topPanel.add(_binsComboBox, gridBagConstraints_5);
		
		// bins field
		_binsField = new RmaJSpinner();
		// Skipped when no chart is known yet; the init methods set the spinner value later.
		if(_histChart != null)
			_binsField.setValue(_histChart.getNumBins());
		
		GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
		gridBagConstraints_6.anchor = GridBagConstraints.NORTH;
		gridBagConstraints_6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_6.gridx = 1;
		gridBagConstraints_6.gridy = 0;
		gridBagConstraints_6.weightx = 1;
		gridBagConstraints_6.weighty = 0;
		gridBagConstraints_6.insets = new Insets(5, 5, 5, 0);
		_topPanel.add(_binsField, gridBagConstraints_6);
		
		// Column 0 holds the combo and checkboxes and column 1 holds the matching value fields,
		// one pair per row.
		_histogramMinimumCB = new RmaJCheckBox("Histogram Minimum");
		
		{
			GridBagConstraints gbc = new GridBagConstraints();
			GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
			gridBagConstraints_3.gridx = 0;
			gridBagConstraints_3.gridy = 1;
			gridBagConstraints_3.gridwidth = 1;
			gridBagConstraints_3.weightx = 1;
			gridBagConstraints_3.weighty = 0;
			gridBagConstraints_3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints_3.fill = GridBagConstraints.NONE;
			gridBagConstraints_3.insets = new Insets(5, 10, 5, 5);
			_topPanel.add(_histogramMinimumCB, gridBagConstraints_3);
		}
		
		// histogram minimum field
		_histMinField = new RmaJDecimalField();
		// Four columns only sets a preferred width; the horizontal fill and weight let the field
		// grow.
		_histMinField.setColumns(4);
		
		GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
		gridBagConstraints_7.anchor = GridBagConstraints.NORTH;
		gridBagConstraints_7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_7.gridx = 1;
		gridBagConstraints_7.gridy = 1;
		gridBagConstraints_7.weightx = 1;
		gridBagConstraints_7.weighty = 0;
		gridBagConstraints_7.insets = new Insets(5, 5, 5, 0);
		_topPanel.add(_histMinField, gridBagConstraints_7);
		
		_histogramMaximumCB = new RmaJCheckBox("Histogram Maximum");
		{
			GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
			gridBagConstraints_3.gridx = 0;
			gridBagConstraints_3.gridy = 2;
			gridBagConstraints_3.gridwidth = 1;
			gridBagConstraints_3.weightx = 1;
			gridBagConstraints_3.weighty = 0;
			gridBagConstraints_3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints_3.fill = GridBagConstraints.NONE;
			gridBagConstraints_3.insets = new Insets(5, 10, 0, 5);
			_topPanel.add(_histogramMaximumCB, gridBagConstraints_3);
		}
		
		// histogram maximum field
		_histMaxField = new RmaJDecimalField();
		_histMaxField.setColumns(4);
		
		GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
		gridBagConstraints_8.anchor = GridBagConstraints.NORTH;
		gridBagConstraints_8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_8.gridx = 1;
		gridBagConstraints_8.gridy = 2;
		gridBagConstraints_8.weightx = 1;
		gridBagConstraints_8.weighty = 0;
		gridBagConstraints_8.insets = new Insets(5, 5, 0, 0);
		_topPanel.add(_histMaxField, gridBagConstraints_8);
	}
	
	
	///////////////////////////////////////////////////////////////////////////////
	// build the distribution fitting panel
	///////////////////////////////////////////////////////////////////////////////
	protected void buildDistributionFittingPanel(){
			
			// Called only from buildLayout, after _distributionPanel has been created.
			_distributionPanel.setBorder(new TitledBorder(null,
					"Distribution Fitting",
					TitledBorder.LEADING, TitledBorder.TOP, null, null));
			
			_displayDistributionFittingCB = new RmaJCheckBox();
			// Ticking or unticking enables or disables every fitting control through
			// activateDistributionFitting.
			_displayDistributionFittingCB.addActionListener(this::onDistributionFittingChecked);
			GridBagConstraints gridBagConstraints_9 = new GridBagConstraints();
			gridBagConstraints_9.gridx = 0;
			gridBagConstraints_9.gridy = 0;
			gridBagConstraints_9.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints_9.fill = GridBagConstraints.NONE;
			gridBagConstraints_9.insets = new Insets(5, 5, 5, 5);
			_distributionPanel.add(_displayDistributionFittingCB, gridBagConstraints_9);

			// The items are the DistributionTypes values, and up to 16 show in the drop-down
			// without scrolling.
			_distributionType = new RmaJComboBox(DistributionTypes.values());
			_distributionType.setMaximumRowCount(16);
			GridBagConstraints gridBagConstraints_10 = new GridBagConstraints();
			gridBagConstraints_10.gridx = 1;
			gridBagConstraints_10.gridy = 0;
			gridBagConstraints_10.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints_10.fill = GridBagConstraints.NONE;
			gridBagConstraints_10.insets = new Insets(5, 5, 5, 5);
			_distributionPanel.add(_distributionType, gridBagConstraints_10);
			
			// fitting methods panel
			{
				// Placed on row 1 spanning both columns and indented 30 pixels under the checkbox
				// and type combo.
				_fittingMethodsPanel = new JPanel(new GridBagLayout());
				_fittingMethodsPanel.setBorder(new TitledBorder(null,
						"Fitting Methods",
						TitledBorder.LEADING, TitledBorder.TOP, null, null));
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 1;
				gbc.gridwidth = 2;
				gbc.anchor = GridBagConstraints.NORTHWEST;
				gbc.fill = GridBagConstraints.NONE;
				gbc.insets = new Insets(5, 30, 5, 5);
				this._distributionPanel.add(_fittingMethodsPanel, gbc);

				{
					_rdbtnSPMoments = new RmaJRadioButton("Standard Product Moments");
					GridBagConstraints gbc1 = new GridBagConstraints();
					gbc1.anchor = GridBagConstraints.NORTHWEST;
					gbc1.insets = new Insets(0, 0, 0, 5);
					gbc1.gridx = 0;
					gbc1.gridy = 0;
					this._fittingMethodsPanel.add(_rdbtnSPMoments, gbc1);
					_fittingMethodsBG.add(_rdbtnSPMoments);
				}
				{
					_rdbtnLMoments = new RmaJRadioButton("Linear Moments");
					GridBagConstraints gbc1 = new GridBagConstraints();
					gbc1.anchor = GridBagConstraints.NORTHWEST;
					gbc1.gridx = 1;
					gbc1.gridy = 0;
					this._fittingMethodsPanel.add(_rdbtnLMoments, gbc1);
					_fittingMethodsBG.add(_rdbtnLMoments);
				}
			}
			
			// plot types panel
			{
				// This panel uses the JPanel default FlowLayout, so the four buttons sit in the
				// order they are added.
				_plotTypesPanel = new JPanel();
				_plotTypesPanel.setBorder(new TitledBorder(null,
						"Plot Types",
						TitledBorder.LEADING, TitledBorder.TOP, null, null));
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 2;
				gbc.gridwidth = 2;
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.anchor = GridBagConstraints.NORTHWEST;
				gbc.fill = GridBagConstraints.NONE;
				gbc.insets = new Insets(5, 45, 5, 5);
				_distributionPanel.add(_plotTypesPanel, gbc);
			

				_rdbtnCDF = new RmaJRadioButton("CDF");
				GridBagConstraints gridBagConstraints_11 = new GridBagConstraints();
				gridBagConstraints_11.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints_11.insets = new Insets(0, 0, 0, 5);
				gridBagConstraints_11.gridx = 0;
				gridBagConstraints_11.gridy = 0;
				_plotTypesPanel.add(_rdbtnCDF, gridBagConstraints_11);
				_plotTypesBG.add(_rdbtnCDF);
				
				_rdbtnPDF = new RmaJRadioButton("PDF");
				GridBagConstraints gridBagConstraints_12 = new GridBagConstraints();
				gridBagConstraints_12.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints_12.insets = new Insets(0, 0, 0, 5);
				gridBagConstraints_12.gridx = 1;
				gridBagConstraints_12.gridy = 0;
				_plotTypesPanel.add(_rdbtnPDF, gridBagConstraints_12);
				_plotTypesBG.add(_rdbtnPDF);
				
				_rdbtnPP = new RmaJRadioButton("PP");
				GridBagConstraints gridBagConstraints_13 = new GridBagConstraints();
				gridBagConstraints_13.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints_13.insets = new Insets(0, 0, 0, 5);
				gridBagConstraints_13.gridx = 2;
				gridBagConstraints_13.gridy = 0;
				_plotTypesPanel.add(_rdbtnPP, gridBagConstraints_13);
				_plotTypesBG.add(_rdbtnPP);

				_rdbtnQQ = new RmaJRadioButton("QQ");
				GridBagConstraints gridBagConstraints_14 = new GridBagConstraints();
				gridBagConstraints_14.anchor = GridBagConstraints.NORTHWEST;
				gridBagConstraints_14.gridx = 3;
				gridBagConstraints_14.gridy = 0;
				_plotTypesPanel.add(_rdbtnQQ, gridBagConstraints_14);
				_plotTypesBG.add(_rdbtnQQ);
			}
			// the box starts unticked, so the fitting controls start disabled
			activateDistributionFitting(false);
	}
	
	/**
	 * Requires _hist, which initFromChart sets. With an empty histogram it returns at once,
	 * leaving bins, fields and chart untouched. It caps the bin count at the value count when that
	 * count is below 20 or below the chart's current bins: 12 values with 20 bins gives 12 bins.
	 * An empty range field gets the data minimum or maximum, its checkbox is cleared and the field
	 * disabled, so the full range shows; a field with text keeps it.
	 */
	public void fillPanel(HistogramChart histChart, List<DataContainer> containers)
	{
		_histChart = histChart;
		_containers = containers;
		
		

		// A histogram with no values has nothing to cap or show.
		if(_hist.length() < 1)
			return;
		
		if(_hist.length() < _nbinsDefault || _hist.length() < _histChart.getNumBins())
			_histChart.setNumBins(_hist.length());
		
		// initialize to the data range if no value has been set
		if(_histMinField.getText() == null || _histMinField.getText().isEmpty() || _histMinField.getText().length() < 1 ) {
			_histogramMinimumCB.setSelected(false);
			_Xmin = UNDEFINED_DOUBLE;
			_histMinField.setEnabled(false);
			_histMinField.setText(RMAIO.setPrecision2(_hist.min(),0));
			
		}
		if(_histMaxField.getText() == null || _histMaxField.getText().isEmpty() || _histMaxField.getText().length() < 1 ) {
			_histogramMaximumCB.setSelected(false);
			_Xmax = UNDEFINED_DOUBLE;
			_histMaxField.setEnabled(false);
			_histMaxField.setText(RMAIO.setPrecision2(_hist.max(),0));

		}
		// Redraws and reads the chart's resulting bin count and size back into the spinner.
		updateChart();
		
		
	}
	/**
	 * List-mode twin of fillPanel: the tests use chart 0's histogram and bin count, but any cap is
	 * written to every chart.
	 */
	public void fillPanelWithList(List<HistogramChart> histChartList, List<DataContainer> containers) {
		_histChartList = histChartList;
		_containers = containers;
		
		if(_hist.length() < 1)
			return;
		
		if(_hist.length() < _nbinsDefault || _hist.length() < _histChart.getNumBins())
			for(HistogramChart tempHistChart : _histChartList)
				tempHistChart.setNumBins(_hist.length());
					
		
		// initialize to the data range if no value has been set
		if(_histMinField.getText() == null || _histMinField.getText().isEmpty() || _histMinField.getText().length() < 1 ) {
			_histogramMinimumCB.setSelected(false);
			_Xmin = UNDEFINED_DOUBLE;
			_histMinField.setEnabled(false);
			_histMinField.setText(RMAIO.setPrecision2(_hist.min(),0));
			
		}
		if(_histMaxField.getText() == null || _histMaxField.getText().isEmpty() || _histMaxField.getText().length() < 1 ) {
			_histogramMaximumCB.setSelected(false);
			_Xmax = UNDEFINED_DOUBLE;
			_histMaxField.setEnabled(false);
			_histMaxField.setText(RMAIO.setPrecision2(_hist.max(),0));

		}
		updateChartList();		
	}

	/**
	 * Always reports success and stores nothing; buttonCmdActionPerformed calls it before hiding
	 * the panel.
	 */
	public boolean savePanel() {
		return true;
	}
	
	/**
	 * Returns without wiring any listener when the list is null. Every chart is initialized with
	 * the shared containers and current type flags before any is plotted; each is then plotted and
	 * its Histogram collected. Chart 0 then supplies _hist and the spinner's start value. The List
	 * handlers wired here push each change to every chart.
	 */
	private void initFromList() {
		if(_histChartList == null)
			return;


		// initialize the hist chart for display
		for(HistogramChart tempHistChart : _histChartList)
			tempHistChart.init(_containers, _histogramType, _binType);
		_histList = new ArrayList<Histogram>();
		for(HistogramChart tempHistChart : _histChartList) {
			tempHistChart.plot();
			_histList.add(tempHistChart.getHistogram());
		}

		_histChart = _histChartList.get(0);
		// A null first chart also leaves every control unwired.
		if(_histChart == null)
			return;

		_hist = _histChart.getHistogram();	


		//create listener for min and max checkboxes
		_histogramMinimumCB.addActionListener(this::onHistMinCheckboxList);
		_histogramMaximumCB.addActionListener(this::onHistMaxCheckboxList);
		_histMinField.addActionListener(this::onHistMinActionList);
		_histMinField.addFocusListener(new PanelMinListFocusListener(this));
		_histMaxField.addActionListener(this::onHistMaxActionList);
		_histMaxField.addFocusListener(new PanelMaxListFocusListener(this));
		

		
		_autoZoomButton.addActionListener(this::onAutoZoomList);
		_resetButton.addActionListener(this::onResetList);


		// add spinner model & listener
		_binsField.addChangeListener(this::binsFieldChangedList);
		_binsField.addFocusListener(new PanelBinsListFocusListener(this));
		_binsField.addMouseWheelListener(this::binsFieldScrolledList);

		
		// add combo listener
		_binsComboBox.setSelectedIndex(0);
		_binsComboBox.addActionListener(this::binsComboActionList);


		// set initial values 
		if(_histChart != null)
			_nbins = _histChart.getNumBins();
		// Index 0 was just selected, so this branch runs. The step is a tenth of the count, at
		// least 1: 20 bins gives step 2, and 5 bins gives 0, raised to 1. A count of 0 becomes 1
		// because SpinnerNumberModel rejects a value below its minimum of 1.
		if(_binsComboBox.getSelectedItem().equals("Number Of Bins")){
			_binsField.setValue(_nbins);
			_nbins = _histChart.getNumBins();
			_nbinsMin = 1;
			_nbinsMax = 1000000;
			_nbinsStep = _nbins/10;
			if(_nbinsStep <1)
				_nbinsStep = 1;
			if(_nbins == 0)
				_nbins = 1;
			_spinnerModel = new SpinnerNumberModel(new Integer(_nbins),new Integer(_nbinsMin),new Integer(_nbinsMax),new Integer(_nbinsStep));

		}
		else{
			_binsField.setValue(_binSize);
			_binSize = _histChart.getNumBins();
			_binSizeMin = 0.0001;
			_binSizeMax = 1000000;
			_binSizeStep = _binSize/10.;
			_spinnerModel = new SpinnerNumberModel(new Double(_binSize),new Double(_binSizeMin),new Double(_binSizeMax),new Double(_binSizeStep));
		}
		_binsField.setModel(_spinnerModel);
		
		_histChart.requestFocusInWindow();
		
	}
	/**
	 * Single-chart counterpart of initFromList; returns without wiring anything when no chart was
	 * given.
	 */
	private void initFromChart()
	{		
		if(_histChart == null)
			return;
	
	
		// initialize the hist chart for display
		_histChart.init(_containers, _histogramType, _binType);
		_histChart.plot();
		
		_hist = _histChart.getHistogram();
		
		
		//create listener for min and max checkboxes
		_histogramMinimumCB.addActionListener(this::onHistMinCheckbox);
		_histogramMaximumCB.addActionListener(this::onHistMaxCheckbox);
		_histMinField.addActionListener(this::onHistMinAction);
		_histMinField.addFocusListener(new PanelMinFocusListener(this));
		_histMaxField.addActionListener(this::onHistMaxAction);
		_histMaxField.addFocusListener(new PanelMaxFocusListener(this));
		

		
		_autoZoomButton.addActionListener(this::onAutoZoom);
		_resetButton.addActionListener(this::onReset);


		// add spinner model & listener
		_binsField.addChangeListener(this::binsFieldChanged);
		_binsField.addFocusListener(new PanelBinsFocusListener(this));
		_binsField.addMouseWheelListener(this::binsFieldScrolled);

		
		// add combo listener
		_binsComboBox.setSelectedIndex(0);
		_binsComboBox.addActionListener(this::binsComboAction);


		// set initial values 
		_nbins = _histChart.getNumBins();
		// Index 0 was just selected, so this branch runs with the same step rule as in list mode:
		// 50 bins gives step 5.
		if(_binsComboBox.getSelectedItem().equals("Number Of Bins")){
			_binsField.setValue(_nbins);
			_nbins = _histChart.getNumBins();
			_nbinsMin = 1;
			_nbinsMax = 1000000;
			_nbinsStep = _nbins/10;
			if(_nbinsStep <1)
				_nbinsStep = 1;
			if(_nbins == 0)
				_nbins = 1;
			_spinnerModel = new SpinnerNumberModel(new Integer(_nbins),new Integer(_nbinsMin),new Integer(_nbinsMax),new Integer(_nbinsStep));

		}
		else{
			_binsField.setValue(_binSize);
			_binSize = _histChart.getNumBins();
			_binSizeMin = 0.0001;
			_binSizeMax = 1000000;
			_binSizeStep = _binSize/10.;
			_spinnerModel = new SpinnerNumberModel(new Double(_binSize),new Double(_binSizeMin),new Double(_binSizeMax),new Double(_binSizeStep));
		}
		_binsField.setModel(_spinnerModel);
		
		_histChart.requestFocusInWindow();
		
	}
	
	// numBins field
	protected void binsFieldAction(){
		
		// Reads the spinner and clamps the value, then applies it to _histChart under the current
		// _binType and rebuilds the model so the step matches: 35 bins gives step 3, and bin size
		// 2.5 gives step 0.25. The value may be an Integer or a Double depending on which model
		// was last built, so both casts are handled. A Double count is truncated, so 7.9 gives 7.
		Object spinnerValue = _binsField.getValue();
		if(_binType == HistogramChart.NUMBER_OF_BINS){
			if(spinnerValue instanceof Integer)
				_nbins = (Integer) spinnerValue;
			else
				_nbins = ((Double) spinnerValue).intValue();
			// Counts below 1 are raised to 1 so the value stays inside the model's range.
			if(_nbins < 1)
				_nbins = 1;
			
			_histChart.setNumBins(_nbins);
			_nbinsMin = 1;
			_nbinsMax = 1000000;
			
			_nbinsStep = _nbins/10;
			if(_nbinsStep <1)
				_nbinsStep = 1;
			_spinnerModel = new SpinnerNumberModel(new Integer(_nbins),new Integer(_nbinsMin),new Integer(_nbinsMax),new Integer(_nbinsStep));	
			_binsField.setModel(_spinnerModel);
			_binsField.setValue(new Integer(_nbins));
		}
		else if(_binType == HistogramChart.BIN_SIZE){
			if(spinnerValue instanceof Double)
				_binSize = (Double) spinnerValue;
			else
				_binSize = ((Integer) spinnerValue).doubleValue();
			// A size below the spinner's minimum, as the mouse wheel or data of a narrow range give, is
			// raised to it.
			if(_binSize < 0.0001)
				_binSize = 0.0001;
			
			_histChart.setBinSize(_binSize);
			_binSizeMin = 0.0001;
			_binSizeMax = 1000000;

			_binSizeStep = _binSize/10.;
			_spinnerModel = new SpinnerNumberModel(new Double(_binSize),new Double(_binSizeMin),new Double(_binSizeMax),new Double(_binSizeStep));	
			_binsField.setValue(new Double(_binSize));
			_binsField.setModel(_spinnerModel);

		}
		// The chart gets the mode as well as the value; updateChart then redraws and copies the
		// bins the chart actually used back into the spinner.
		_histChart.setBinType(_binType);
		updateChart();

	}
	
/**
 * List-mode twin of binsFieldAction: each value is written to every chart, and updateChartList
 * then syncs the spinner from chart 0.
 */
protected void binsFieldActionList(){
		
		Object spinnerValue = _binsField.getValue();
		if(_binType == HistogramChart.NUMBER_OF_BINS){
			if(spinnerValue instanceof Integer)
				_nbins = (Integer) spinnerValue;
			else
				_nbins = ((Double) spinnerValue).intValue();
			if(_nbins < 1)
				_nbins = 1;
			
			// All charts get the same count, so they share one binning.
			for(HistogramChart tempHistChart : _histChartList)
				tempHistChart.setNumBins(_nbins);
			_nbinsMin = 1;
			_nbinsMax = 1000000;
			
			_nbinsStep = _nbins/10;
			if(_nbinsStep <1)
				_nbinsStep = 1;
			_spinnerModel = new SpinnerNumberModel(new Integer(_nbins),new Integer(_nbinsMin),new Integer(_nbinsMax),new Integer(_nbinsStep));	
			_binsField.setModel(_spinnerModel);
			_binsField.setValue(new Integer(_nbins));
		}
		else if(_binType == HistogramChart.BIN_SIZE){
			if(spinnerValue instanceof Double)
				_binSize = (Double) spinnerValue;
			else
				_binSize = ((Integer) spinnerValue).doubleValue();
			if(_binSize < 0.0001)
				_binSize = 0.0001;
			
			// All charts get the same bin size.
			for(HistogramChart tempHistChart : _histChartList)
				tempHistChart.setBinSize(_binSize);
			_binSizeMin = 0.0001;
			_binSizeMax = 1000000;

			_binSizeStep = _binSize/10.;
			_spinnerModel = new SpinnerNumberModel(new Double(_binSize),new Double(_binSizeMin),new Double(_binSizeMax),new Double(_binSizeStep));	
			_binsField.setValue(new Double(_binSize));
			_binsField.setModel(_spinnerModel);

		}
		for(HistogramChart tempHistChart : _histChartList)
			tempHistChart.setBinType(_binType);
		updateChartList();

	}

	
	///////////////////////////////////////////////////////////////////////////
	// enables or disables the distribution fitting controls
	///////////////////////////////////////////////////////////////////////////
	protected void activateDistributionFitting(Boolean active){
		
		// Needs the fitting controls, which exist only when the panel was built with the fitting
		// group. Index 0 selects the first distribution type, and -1 clears the selection.
		_distributionType.setEnabled(active);
		if(active){
			_distributionType.setSelectedIndex(0);
		}
		else
			_distributionType.setSelectedIndex(-1);
		
		_rdbtnSPMoments.setEnabled(active);
		_rdbtnLMoments.setEnabled(active);
		// Standard moments and PDF are selected whether enabling or disabling, so the group always
		// comes back with those defaults.
		_rdbtnSPMoments.setSelected(true);
		_rdbtnCDF.setEnabled(active);
		_rdbtnPDF.setEnabled(active);
		_rdbtnPP.setEnabled(active);
		_rdbtnQQ.setEnabled(active);
		_rdbtnPDF.setSelected(true);
	}

	/**
	 * Empty text clears the minimum to UNDEFINED_DOUBLE. Any other text must parse as a double,
	 * and Double.parseDouble throws NumberFormatException on text such as "1,5". applyXmin picks
	 * one chart or all.
	 */
	public void histMinFieldAction()
	{
		if (!_histMinField.getText().equalsIgnoreCase("")){
			_Xmin = Double.parseDouble(_histMinField.getText());
		} else {
			_Xmin = UNDEFINED_DOUBLE;
		}
		applyXmin();
	}

	/** Gives the chart, or every chart of the list, the minimum held in _Xmin. */
	private void applyXmin(){
		// a panel built for a single chart has no chart list
		if(_histChartList != null) {
			// Each chart gets the same minimum before any is redrawn.
			for(HistogramChart tempHistChart : _histChartList)
				tempHistChart.setXmin(_Xmin);
			updateChartList();
		} else {
			_histChart.setXmin(_Xmin);
			updateChart();
		}
	}
	
	/**
	 * List-only variant; _histChartList must be non-null.
	 */
	public void histMinFieldActionList()
	{
		if (!_histMinField.getText().equalsIgnoreCase("")){
			_Xmin = Double.parseDouble(_histMinField.getText());
		} else {
			_Xmin = UNDEFINED_DOUBLE;
		}
		for(HistogramChart tempHistChart : _histChartList)
			tempHistChart.setXmin(_Xmin);
		updateChartList();
	}

	/**
	 * Same parsing rules as histMinFieldAction, applied to the maximum through applyXmax.
	 */
	public void histMaxFieldAction()
	{
		if (!_histMaxField.getText().equalsIgnoreCase("")){
			_Xmax = Double.parseDouble(_histMaxField.getText());
		} else {
			_Xmax = UNDEFINED_DOUBLE; 
		}
		applyXmax();
	}

	/** Gives the chart, or every chart of the list, the maximum held in _Xmax. */
	private void applyXmax(){
		// a panel built for a single chart has no chart list
		if(_histChartList != null) {
			for(HistogramChart tempHistChart : _histChartList)
				tempHistChart.setXmax(_Xmax);
			updateChartList();
		} else {
			_histChart.setXmax(_Xmax);
			updateChart();
		}
	}
	
	/**
	 * List-only variant; _histChartList must be non-null.
	 */
	public void histMaxFieldActionList()
	{
		if (!_histMaxField.getText().equalsIgnoreCase("")){
			_Xmax = Double.parseDouble(_histMaxField.getText());
		} else {
			_Xmax = UNDEFINED_DOUBLE; 
		}
		for(HistogramChart tempHistChart : _histChartList)
			tempHistChart.setXmax(_Xmax);
		updateChartList();
	}
	/**
	 * Redraws, then copies the chart's bin count, bin size and histogram back into the panel, so
	 * the spinner shows what the chart used, for example after fillPanel capped the bins.
	 */
	private void updateChart(){
		_histChart.update();
		_nbins = _histChart.getNumBins();
		_binSize = _histChart.getBinSize();
		_hist = _histChart.getHistogram();

		// reset the spinner values
		if(_binsComboBox.getSelectedItem().equals("Number Of Bins"))
			_binsField.setValue(new Integer(_nbins));
		else if(_binsComboBox.getSelectedItem().equals("Bin Size"))
			_binsField.setValue(new Double(_binSize));
		else
			_binsField.setValue(_nbins);
		_histChart.setVisible(true);
	}
	/**
	 * Every chart is updated, but the panel's values always come from chart 0, so the spinner
	 * reflects chart 0 when the charts' data differ.
	 */
	private void updateChartList(){
		for(HistogramChart tempHistChart : _histChartList){
			tempHistChart.update();
			_nbins = _histChartList.get(0).getNumBins();
			_binSize = _histChartList.get(0).getBinSize();
			_hist = _histChartList.get(0).getHistogram();
		}

		// reset the spinner values
		if(_binsComboBox.getSelectedItem().equals("Number Of Bins"))
			_binsField.setValue(new Integer(_nbins));
		else if(_binsComboBox.getSelectedItem().equals("Bin Size"))
			_binsField.setValue(new Double(_binSize));
		else
			_binsField.setValue(_nbins);
		// Each chart is made visible after all have been updated.
		for(HistogramChart tempHistChart : _histChartList)
			tempHistChart.setVisible(true);
	}
	private void resetToDefaults()
	{
		// Returns to frequency, number-of-bins and full-range state. Bin settings go to _histChart
		// only, while applyXmin and applyXmax push UNDEFINED_DOUBLE to one chart or to all.
		_histogramType = HistogramChart.FREQUENCIES;
		_binType = HistogramChart.NUMBER_OF_BINS;
		
		_histogramMinimumCB.setSelected(false);
		_histogramMaximumCB.setSelected(false);
		// The default bin count is the smaller of the value count and 20. For example, 8 values
		// gives 8 bins and 500 values gives 20.
		// Bin-count mode is set first, so that the count is not rebuilt from a bin size.
		_histChart.setBinType(_binType);
		_histChart.setNumBins((_hist.length() < _nbinsDefault) ? _hist.length() : _nbinsDefault);
		_histChart.setHistogramType(_histogramType);
		_binsComboBox.setSelectedItem("Number Of Bins");
		_binsField.setValue(_histChart.getNumBins());
		_Xmin = UNDEFINED_DOUBLE;
		_Xmax = UNDEFINED_DOUBLE;
		// The disabled fields show the data range again, as fillPanel does on first fill.
		_histMinField.setEnabled(false);
		_histMinField.setText(RMAIO.setPrecision2(_hist.min(),0));
		_histMaxField.setEnabled(false);
		_histMaxField.setText(RMAIO.setPrecision2(_hist.max(),0));
		applyXmin();
		applyXmax();
	}
	/**
	 * Event ID 8 calls savePanel and then hides the panel, ID 4 clears the modified flag and then
	 * hides it, and any other ID is ignored.
	 */
	public void buttonCmdActionPerformed(ActionEvent e)
	{
		if (e.getID() == 8)
		{
			savePanel();
			setVisible(false);
		}
		else if (e.getID() == 4)
		{
			setModified(false);
			setVisible(false);
		}
	}
	
	/**
	 * The count last applied or read back from a chart.
	 */
	public int getNumberOfBins(){
		return _nbins;
	}
	/**
	 * UNDEFINED_DOUBLE when no minimum is set.
	 */
	public double getHistMin(){
		return _Xmin;
	}
	public double getHistMax(){
		return _Xmax;
	}
	
	public boolean getUseMinimumCheckbox() {
		return _histogramMinimumCB.isSelected();
	}
	
	/**
	 * Also enables or disables the field to match, without changing _Xmin or the chart.
	 */
	public void setUseMinimumCheckbox(boolean state) {
		_histogramMinimumCB.setSelected(state);
		_histMinField.setEnabled(state);
	}
	
	public boolean getUseMaximumCheckBox() {
		return _histogramMaximumCB.isSelected();
	}
	
	public void setUseMaximumCheckBox(boolean state) {
		_histogramMaximumCB.setSelected(state);
		_histMaxField.setEnabled(state);
	}
	
	/**
	 * Parses the field text; empty or non-numeric text makes Double.parseDouble throw
	 * NumberFormatException.
	 */
	public double getMinimumValue() {
		return Double.parseDouble(_histMinField.getText());
	}
	
	/**
	 * Negative values are ignored and zero is accepted; only the field changes, not _Xmin or the
	 * chart.
	 */
	public void setMinimumValue(double val) {
		if (val < 0) {
			return;
		}
		_histMinField.setValue(val);
	}
	
	public double getMaximumValue() {
		return Double.parseDouble(_histMaxField.getText());
	}
	
	public void setMaximumValue(double val) {
		if (val < 0) {
			return;
		}
		_histMaxField.setValue(val);
	}
	
	public void hideButtons(){
		_autoZoomButton.setVisible(false);
		_resetButton.setVisible(false);
	}

	/**
	 * Switches the mode, reads the current histogram's count or size into the spinner, then
	 * binsFieldAction reapplies it and rebuilds the model as Integer or Double.
	 */
	private void binsComboAction(ActionEvent e){

		if(_binsComboBox.getSelectedItem().equals("Number Of Bins")){
			_binType = HistogramChart.NUMBER_OF_BINS;
			_nbins = _histChart.getHistogram().getNumBins();
			_binsField.setValue(_nbins);
		}
		else if(_binsComboBox.getSelectedItem().equals("Bin Size")){
			_binType = HistogramChart.BIN_SIZE;
			_binSize = _histChart.getHistogram().getBinSize();
			_binsField.setValue(_binSize);

		}
		else{
			//should never happen
			_binType = HistogramChart.NUMBER_OF_BINS;
			_nbins = _histChart.getHistogram().getNumBins();
			_binsField.setValue(_nbins);
		}

		binsFieldAction();

	}
	/**
	 * Only unit scrolls count. Units are subtracted, so rolling away from the user raises the
	 * value: 20 bins with -3 units gives 23. In bin-size mode each unit is a whole 1.0, so 2.5
	 * with 3 units gives -0.5.
	 */
	private void binsFieldScrolled(MouseWheelEvent e){

		// ignore all other scroll types 
		if (e.getScrollType() != MouseWheelEvent.WHEEL_UNIT_SCROLL) 
			return;

		// The cast expects the spinner type that matches the combo's mode.
		if(_binsComboBox.getSelectedItem().equals("Number Of Bins")){
			int newBins = ((Integer)_binsField.getValue() - e.getUnitsToScroll());
			_binsField.setValue(newBins);
		}
		else{
			double newBinSize = ((Double)_binsField.getValue() - e.getUnitsToScroll());
			_binsField.setValue(newBinSize);
		}
	}
	/**
	 * Every value change on the spinner reapplies the bins through binsFieldAction.
	 */
	private void binsFieldChanged(ChangeEvent e){
		binsFieldAction();
	}

	private void onReset(ActionEvent e){
		resetToDefaults();
	}
	
	private void onAutoZoom(ActionEvent e){
		// Acts on the single chart only; the list variant zooms each chart.
		_histChart.zoomToAll();
	}

	/**
	 * Registered only when the fitting group is built.
	 */
	private void onDistributionFittingChecked(ActionEvent e){
		activateDistributionFitting(_displayDistributionFittingCB.isSelected());
	}

	
	private void onHistMaxAction(ActionEvent e)
	{
		 histMaxFieldAction();
	}
	
	private void onHistMinAction(ActionEvent e)
	{
		histMinFieldAction();
	}

	private void onHistMaxCheckbox(ActionEvent e){
		// Checking enables the field and applies whatever text it holds, which fillPanel set to
		// the data maximum if nothing else was typed.
		if(_histogramMaximumCB.isSelected()){
			_histMaxField.setEnabled(true);
			histMaxFieldAction();
			updateChart();
		}
		else {
			// Unchecking puts the data maximum back in the field and clears the chart's maximum.
			_histMaxField.setEnabled(false);
			_histMaxField.setText(RMAIO.setPrecision2(_hist.max(),0));
			_Xmax = UNDEFINED_DOUBLE;
			applyXmax();
			updateChart();
		}
	}
	
	private void onHistMinCheckbox(ActionEvent e){
		// Checking enables the field and applies its current text as the minimum.
		if(_histogramMinimumCB.isSelected()){
			_histMinField.setEnabled(true);
			histMinFieldAction();
			updateChart();
		}
		else {
			// Unchecking puts the data minimum back in the field and clears the chart's minimum.
			_histMinField.setEnabled(false);
			_histMinField.setText(RMAIO.setPrecision2(_hist.min(),0));
			_Xmin = UNDEFINED_DOUBLE;
			applyXmin();
			updateChart();
		}
	}

	/**
	 * List twin of binsComboAction; it reads from _histChart, which is chart 0, then
	 * binsFieldActionList applies the value to every chart.
	 */
	private void binsComboActionList(ActionEvent e){

		if(_binsComboBox.getSelectedItem().equals("Number Of Bins")){
			_binType = HistogramChart.NUMBER_OF_BINS;
			_nbins = _histChart.getHistogram().getNumBins();
			_binsField.setValue(_nbins);
		}
		else if(_binsComboBox.getSelectedItem().equals("Bin Size")){
			_binType = HistogramChart.BIN_SIZE;
			_binSize = _histChart.getHistogram().getBinSize();
			_binsField.setValue(_binSize);

		}
		else{
			//should never happen
			_binType = HistogramChart.NUMBER_OF_BINS;
			_nbins = _histChart.getHistogram().getNumBins();
			_binsField.setValue(_nbins);
		}

		binsFieldActionList();

	}
	/**
	 * Same scroll rule as binsFieldScrolled: 10 bins with 2 units gives 8.
	 */
	private void binsFieldScrolledList(MouseWheelEvent e){

		// ignore all other scroll types 
		if (e.getScrollType() != MouseWheelEvent.WHEEL_UNIT_SCROLL) 
			return;

		if(_binsComboBox.getSelectedItem().equals("Number Of Bins")){
			int newBins = ((Integer)_binsField.getValue() - e.getUnitsToScroll());
			_binsField.setValue(newBins);
		}
		else{
			double newBinSize = ((Double)_binsField.getValue() - e.getUnitsToScroll());
			_binsField.setValue(newBinSize);
		}
	}
	/**
	 * Every value change on the spinner reapplies the bins to all charts.
	 */
	private void binsFieldChangedList(ChangeEvent e){
		binsFieldActionList();
	}

	/**
	 * Shares resetToDefaults with single mode; its applyXmin and applyXmax reach every chart
	 * because the list is set.
	 */
	private void onResetList(ActionEvent e){
		resetToDefaults();
	}
	
	private void onAutoZoomList(ActionEvent e){
		for(HistogramChart tempHistChart : _histChartList)
			tempHistChart.zoomToAll();
	}

	
	private void onHistMaxActionList(ActionEvent e)
	{
		 histMaxFieldActionList();
	}
	
	private void onHistMinActionList(ActionEvent e)
	{
		histMinFieldActionList();
	}

	private void onHistMaxCheckboxList(ActionEvent e){
		// Checking enables the field and applies its text to every chart through
		// histMaxFieldActionList.
		if(_histogramMaximumCB.isSelected()){
			_histMaxField.setEnabled(true);
			histMaxFieldActionList();
		}
		else {
			// Unlike the single-chart handler, the field text is left as it is; the maximum is
			// cleared on all charts.
			_histMaxField.setEnabled(false);
			_Xmax = UNDEFINED_DOUBLE;
			applyXmax();

		}
	}
	
	private void onHistMinCheckboxList(ActionEvent e){
		// Checking enables the field and applies its text to every chart through
		// histMinFieldActionList.
		if(_histogramMinimumCB.isSelected()){
			_histMinField.setEnabled(true);
			histMinFieldActionList();

		}
		else {
			// As in the maximum handler, the field text is left as it is while the minimum is
			// cleared on all charts.
			_histMinField.setEnabled(false);
			_Xmin = UNDEFINED_DOUBLE;
			applyXmin();

		}
	}
}
