package hec.gfx2d.profilePlot;

import hec.geometry.WorldRect;
import hec.gfx2d.G2dData;
import hec.heclib.util.HecTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rma.util.RMAConst;

/**
 * Profiles of one location for a series of times: for each time step the x values (elevations)
 * and, for each parameter, the y values at them. One time step and parameter at a time is loaded
 * into _profx and _profy, which ProfileDataG2dGlyph draws; observers are told of each load.
 */
public class ProfileDataG2dObject extends G2dData {
	/** The record the profiles are read from. */
	public ProfileRecord _rec;
	/** x values of the profile loaded by getXData */
	public double[] _profx = new double[0];
	/** y values of the profile loaded by getYData */
	public double[] _profy = new double[0];

	/**
	 * @param name the location
	 * @param parameterNames the parameters, in the order of yData's first index
	 * @param times the time of each step, in minutes (HecTime), ascending
	 * @param xData the x values of each step
	 * @param yData the y values per parameter, per step, one for each x value of the step
	 */
	public ProfileDataG2dObject(String name, String[] parameterNames, int[] times, double[][] xData, double[][][] yData) {
		this.name = name;
		_rec = new ProfileRecord(parameterNames, times, xData, yData);
	}

	public List getParameterNames() {
		return new ArrayList(Arrays.asList(_rec._parameterNames));
	}

	/** @return a new list of the step times (Integer minutes), which the caller may change */
	public List getTimeList() {
		List list = new ArrayList();
		for (int i = 0; i < _rec._times.length; i++) {
			list.add(Integer.valueOf(_rec._times[i]));
		}
		return list;
	}

	/** Loads the x values of step pos into _profx. */
	public double[] getXData(int pos) {
		_profx = _rec._xData[pos];
		setChanged();
		notifyObservers();
		return _profx;
	}

	/**
	 * Loads the y values of a parameter at step pos into _profy; a parameter the record lacks
	 * gives missing values (NaN), one for each x value of the step.
	 */
	public double[] getYData(int pos, String parameter) {
		int p = Arrays.asList(_rec._parameterNames).indexOf(parameter);
		if (p < 0) {
			_profy = new double[_rec._xData[pos].length];
			Arrays.fill(_profy, Double.NaN);
		} else {
			_profy = _rec._yData[p][pos];
		}
		setChanged();
		notifyObservers();
		return _profy;
	}

	public double[] getYValues(int i) {
		return _profy;
	}

	/** @return the bounds of every step and parameter, so that each profile fits the axes */
	public WorldRect getBounds() {
		if (bounds == null) {
			double w = Double.POSITIVE_INFINITY, e = Double.NEGATIVE_INFINITY;
			double s = Double.POSITIVE_INFINITY, n = Double.NEGATIVE_INFINITY;
			for (int t = 0; t < _rec._times.length; t++) {
				for (int p = 0; p < _rec._parameterNames.length; p++) {
					for (int j = 0; j < _rec._xData[t].length; j++) {
						double x = _rec._xData[t][j];
						double y = _rec._yData[p][t][j];
						if (RMAConst.isValidValue(x) && RMAConst.isValidValue(y)) {
							w = Math.min(w, x);
							e = Math.max(e, x);
							s = Math.min(s, y);
							n = Math.max(n, y);
						}
					}
				}
			}
			if (w <= e) {
				bounds = new WorldRect(w, n, e, s);
			}
		}
		return bounds;
	}

	/** The profiles of a location: parameter names, step times, and x and y values per step. */
	public static class ProfileRecord {
		String[] _parameterNames;
		int[] _times;
		double[][] _xData;
		double[][][] _yData;

		ProfileRecord(String[] parameterNames, int[] times, double[][] xData, double[][][] yData) {
			_parameterNames = parameterNames;
			_times = times;
			_xData = xData;
			_yData = yData;
		}

		public HecTime getStartTime() {
			return new HecTime(_times[0], 1);
		}

		public HecTime getEndTime() {
			return new HecTime(_times[_times.length - 1], 1);
		}

		/** @return the step at a time in minutes, or -1 when the record has no step then */
		public int getTimeStepPosition(int time) {
			for (int i = 0; i < _times.length; i++) {
				if (_times[i] == time) {
					return i;
				}
			}
			return -1;
		}
	}
}
