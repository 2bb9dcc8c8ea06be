package hec.geometry;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * An axis of named categories: category k spans world values k to k+1, so its tic and name go
 * at k+0.5. The shown range is the data range widened to whole categories, with a tic step of 1.
 */
public class CategoryAxis extends Axis
{
	TreeMap<Integer, String> _categoryNames = new TreeMap<Integer, String>();

	public CategoryAxis(String title)
	{
		super(title);
	}

	@Override
	public int getType()
	{
		return 5;
	}

	/**
	 * @param names category number (Integer) to its name (String); replaces the names held
	 */
	public void setCategoryNames(Map names)
	{
		_categoryNames = new TreeMap<Integer, String>(names);
		notifyChange(COMPUTED_SCALE);
	}

	/** @return the category numbers that have names, lowest first */
	public Set<Integer> getCategoryStreams()
	{
		return _categoryNames.keySet();
	}

	/** @return the name of category cat, "" when it has none */
	public String getCategoryName(int cat)
	{
		String name = _categoryNames.get(cat);
		return name == null ? "" : name;
	}

	/** Widens the data range to whole categories. */
	@Override
	public void computeNiceMinMax()
	{
		_min = Math.floor(Math.min(_dataMin, _dataMax));
		_max = Math.ceil(Math.max(_dataMin, _dataMax));
		if (_max == _min) _max = _min + 1;
	}

	/** One tic per category edge. */
	@Override
	public void computeTicInterval()
	{
		_majortic = 1;
		_labelScale = 1;
	}
}
