/*
 * Shows profile plots that step through time. The constructor finds the time window shared by
 * every ProfileDataG2dObject and adds an Animate item and a Parameter menu built from the union of
 * their parameter names. The slider or VCR buttons in the animation dialog call sliderMoved with
 * an index into _timeList, which reloads each profile's data at that time for the chosen
 * parameter. Choosing another parameter reloads the data at the current index.
 */
package hec.gfx2d.profilePlot;

import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dGlyphFactory;
import hec.gfx2d.G2dObject;
import hec.gfx2d.PairedDataSet;
import hec.heclib.util.HecTime;
import hec.io.PairedDataContainer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import rma.swing.VCRControlsAdapter;
import rma.swing.VCRControlsListener;

public class AnimatedProfileG2dDialog extends G2dDialog implements VCRControlsListener {
	protected List _plotObjs;
	boolean _reverseX = false; 
	boolean _reverseY = false; 
	String parameter = "PH";
	JMenuItem _jmi_Animate;
	Frame _parent;
	Vector _colorVec;
	String _title;
	String _plotTitle;
	List _timeList;
	/**
	 * Index into _timeList of the step on display, shared by the slider, the VCR buttons and
	 * parameter changes.
	 */
	int _currentPos;
	
	public static final int MAX_PAIRED_DATA_POINTS = 500;
    
	public static HelpBroker _helpBroker = null;
    public static HelpSet _helpSet = null;

    private HecTime _startTime = new HecTime();
    private HecTime _endTime = new HecTime();
    private HecTime _currentTime = new HecTime();
    MessageFormat titleText = new MessageFormat("{0}");
    ProfileAnimationDlg dlg;  // Animation dlg box
    JMenu _parameterMenu;
	static{
		G2dGlyphFactory.addMapping(ProfileDataG2dObject.class.getName(), ProfileDataG2dGlyph.class.getName());
	}

	public AnimatedProfileG2dDialog(Frame parent, String title, boolean modal, Vector plotObjects, Vector displayProps, boolean reverseX, boolean reverseY) {
		super(parent, title, modal, plotObjects, displayProps);
		_plotObjs = plotObjects;
		_colorVec = displayProps;
		_parent  = parent;
		_title = title;
		_reverseX = reverseX;
		_reverseY = reverseY;
		JMenuBar menuBar = getJMenuBar();

		int numMenus = menuBar.getMenuCount();
		JMenu currMenu = null;
		// With two or more menus, the Animate item joins the last menu; otherwise a new View menu
		// is created.
		if (numMenus >= 2) {
			//Use the last menu for all options
		    currMenu = menuBar.getMenu(numMenus - 1);

			//Add a separator
			currMenu.addSeparator();
		}
		else {
		    currMenu = new JMenu("View");
		    currMenu.setMnemonic('V');
		    menuBar.add(currMenu);
		}

		// The window must be set before the loops below, which read _startTime for the title and
		// the first time step.
		initializeTimes();

		// Add the Animate option
		_jmi_Animate = new JMenuItem("Animate", KeyEvent.VK_A);
		currMenu.add(_jmi_Animate);
		_jmi_Animate.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt ) {
				animatePlot();
			}
		} 
		);

			
						jConfigurePlotLayout.setVisible(false);

		int ii = 0;  // tally for time stamp of first plot
		int p = 0;  // loop counter

		for(p = 0; p < _plotObjs.size(); p++){
			Object dataObject = _plotObjs.get(p);
		  if (dataObject instanceof ProfileDataG2dObject) {
			  // Only the first profile object sets the title, formatted from the shared start
			  // time.
			  if (ii == 0){super.setTitle(_startTime.dateAndTime(107));}
		    ii++;
		  }
		}

		ArrayList parameters = new ArrayList();
		for(p = 0; p < _plotObjs.size(); p++){
			Object dataObject = _plotObjs.get(p);

			if (dataObject instanceof ProfileDataG2dObject) {
				List gridNames = ((ProfileDataG2dObject)dataObject).getParameterNames();
				// Each profile is loaded at its own step for the shared start time, using its
				// first parameter name.
				int j2= ((ProfileDataG2dObject)dataObject)._rec.getTimeStepPosition(_startTime.value());
				((ProfileDataG2dObject)dataObject)._rec.getStartTime().date();
				((ProfileDataG2dObject)dataObject).getYData(j2,gridNames.get(0).toString());
				((ProfileDataG2dObject)dataObject).getXData(j2);
				// Builds an ordered union of names with no duplicates: the first profile's names,
				// then new names from later profiles.
				if (parameters.isEmpty()){
					parameters.addAll(gridNames);
				}
				else{
				for(int u=0;u<gridNames.size();u++){
					if (!(parameters.contains(gridNames.get(u)))){
						parameters.add(gridNames.get(u));
					}
				}
				}

			}
		}
		    // An unnamed menu is created even when there are no parameters, so
		    // setParameterDisplayed can still read its items; it is added to the menu bar only
		    // when parameters exist.
		    _parameterMenu = new JMenu();
		if (parameters.size()>0) {
		_parameterMenu = new JMenu("Parameter");
		_parameterMenu.setMnemonic('m');
		menuBar.add(_parameterMenu);
		}
		// The button group keeps a single parameter checked; the first one starts checked and
		// becomes the displayed parameter.
		ButtonGroup bg = new ButtonGroup();
		for(int i2=0;i2<parameters.size();i2++){
			ParameterMenuItem pmi = new ParameterMenuItem(parameters.get(i2).toString());
			JCheckBoxMenuItem cbmi = new JCheckBoxMenuItem(pmi);
			if(i2==0) {
				cbmi.setSelected(true);
				parameter=parameters.get(0).toString();
			}
			bg.add(cbmi);
			_parameterMenu.add(cbmi);
		}

		_gfxPanel.getViewports()[0].getAxis("X1").setReversed(_reverseX);
		_gfxPanel.getViewports()[0].getAxis("Y1").setReversed(_reverseY);
		_gfxPanel.getViewports()[0].getAxis("Y1");
		getViewports();
	}

	/**
	 * Narrows the window to the latest start and the earliest end among all profile objects.
	 */
	private void initializeTimes() {
    ProfileDataG2dObject record=null;

	for (int dataObjectIndex = 0; dataObjectIndex < _plotObjs.size(); dataObjectIndex++){
		Object dataObject = _plotObjs.get(dataObjectIndex);

      if (dataObject instanceof ProfileDataG2dObject) {
      	record= (ProfileDataG2dObject)dataObject;
		// An undefined _startTime means no profile has been seen yet, so the first profile seeds
		// both ends.
		if(! _startTime.isDefined()){
			_startTime.set(record._rec.getStartTime());
			_endTime.set(record._rec.getEndTime());
		}else{
			// Narrow to the time window shared by all profiles
			HecTime start = record._rec.getStartTime();
			// Profiles spanning 100–500 and 200–400 leave the window at 200–400.
			if(start.value() > _startTime.value()){
				_startTime.set(record._rec.getStartTime());
			  }
			HecTime end = record._rec.getEndTime();
			if(end.value() < _endTime.value()){
				_endTime.set(record._rec.getEndTime());
			  }
			}
	  }
	}
	// The time list comes from the last profile object seen, not from the shared window.
	_timeList=record.getTimeList();
	_currentTime = new HecTime(_startTime);
	}

	/** Checks the parameter's menu item and loads its profiles at the current time step. */
	public void setParameterDisplayed(String parameterName){
		parameter = parameterName;

		Component[] menuItems = _parameterMenu.getMenuComponents();
        for(int i=0; i<menuItems.length; i++){
			if(menuItems[i] instanceof JCheckBoxMenuItem){
				JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem) menuItems[i];
				if(cbmi.getText().equals(parameter)){
					cbmi.setSelected(true);
				}
			}
		}
		sliderMoved(_currentPos);
	}


	/**
	 * Copies the profile's currently loaded x and y arrays into a one-curve paired data set
	 * labelled with the parameter and object name; other objects go to the superclass.
	 */
	@Override
	public Object getTabulateObject(Object ob, Class firstClass) {
		Object retval = null;
        if(ob instanceof ProfileDataG2dObject){
        	ProfileDataG2dObject pdo = (ProfileDataG2dObject)ob;
			double[] px = new double[pdo._profx.length];
			double[] py = new double[pdo._profx.length];
			for (int j = 0; j < pdo._profx.length; j++) {
				px[j] = pdo._profx[j];
				py[j] = pdo._profy[j];
			}
			PairedDataContainer pds = new PairedDataContainer();
			pds.xOrdinates = px;
			pds.yOrdinates = new double[1][pdo._profx.length];
			pds.yOrdinates[0] = py;
			pds.numberOrdinates = pdo._profx.length;
			pds.yparameter = parameter + "-\n" + pdo.getName();
			pds.xparameter = "Elevation";
			pds.numberCurves = 1;
			retval = new PairedDataSet(pds);
		}else{
			retval = super.getTabulateObject(ob, firstClass);
		}
		return retval;
	}

	/**
	 * The dialog is created only on the first call; later calls show the same dialog with its
	 * slider where it was left.
	 */
	public void animatePlot(){
	      // Open the Animation dlg box and set the upper limit of the slider
	      if (dlg == null) {
	      	dlg = new ProfileAnimationDlg(this, "Animation Control", false, new VCR());
			for( int i=0; i< _plotObjs.size();i++)
			{
				Object dataObject = _plotObjs.get(i);
				if (dataObject instanceof ProfileDataG2dObject) {
					ProfileDataG2dObject record = (ProfileDataG2dObject) dataObject;
					// Each profile replaces _timeList in turn, so the slider maximum comes from
					// the last profile; 24 times give indices 0 to 23.
					_timeList.clear();
					_timeList = record.getTimeList();
					int numTimes = _timeList.size();
					dlg.setMaxValue(numTimes-1);
				}
			}
			dlg.setCurrentPosition(0);
	      }
		  dlg.setLocationRelativeTo(this);
		  dlg.setVisible(true);
	   }

	/**
	 * Empty here; the animation dialog is given a VCR adapter instead.
	 */
	public void controlSelected(int cmd) {
	}

	/**
	 * Converts pos to a time value from _timeList, then to each profile's own step, and loads that
	 * step for the current parameter. A negative pos is ignored. If any profile lacks that time,
	 * the method returns at once, leaving earlier profiles updated and _currentPos unchanged.
	 */
	public void sliderMoved(int pos) {
		if (_plotObjs != null && pos >= 0) {
			for (int idx=0; idx < _plotObjs.size(); idx++)
			{
				Object obj = _plotObjs.get(idx);
				if (obj instanceof ProfileDataG2dObject) {
					ProfileDataG2dObject ensb = (ProfileDataG2dObject) obj;
					int pos2=ensb._rec.getTimeStepPosition(((Integer)_timeList.get(pos)).intValue());
                    if(pos2<0) return;
					ensb.getYData(pos2,parameter);
					ensb.getXData(pos2);
					_currentTime = new HecTime(((Integer)_timeList.get(pos)).intValue(),1);
				}
			}
			_currentPos = pos;
		}
	}

	public void setAnimationTitle(String s) {
		_plotTitle = s;
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	/**
	 * Menu action that switches the displayed parameter and repaints the dialog.
	 */
	private class ParameterMenuItem extends AbstractAction
	{
		private String param;
		public ParameterMenuItem(String param){
			super(param);
			putValue(Action.NAME, param);
			this.param = param;
		}

		public void actionPerformed(ActionEvent e){
			setParameterDisplayed(param);
			repaint();
		}
	}

	/**
	 * Reset and start go to index 0, end goes to the last index, the step buttons move by one, and
	 * stop keeps the index; the result is clamped and then loaded.
	 */
	class VCR extends VCRControlsAdapter{
			public void controlSelected(int cmd) {
				switch(cmd) {
					case RESET:
					case START:
						_currentPos = 0;
						break;
					case STOP:
						break;
					case STEP_BACKWARD:
						_currentPos--;
						break;
					case STEP_FORWARD:
						_currentPos++;
						break;
					case END:
						_currentPos = _timeList.size() - 1;
						break;
				}
				// Stepping back from 0 stays at 0.
				if (_currentPos < 0) {
					_currentPos = 0;
				}
				// With an empty time list the index becomes -1, which sliderMoved ignores.
				if (_currentPos > _timeList.size()-1) {
					_currentPos = _timeList.size() - 1;
				}
				sliderMoved(_currentPos);  // Switch the data shown in the plot
			}
	}
}
