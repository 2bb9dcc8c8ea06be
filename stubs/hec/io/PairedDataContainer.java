// Stand-in for the outside hec.io library: paired data (x ordinates and one row of y ordinates
// per curve), with only the fields and calls this project's code uses.
package hec.io;

public class PairedDataContainer extends DataContainer {
	public double[] xOrdinates;
	public double[][] yOrdinates;
	public int numberOrdinates;
	public int numberCurves;
	public String xparameter;
	public String yparameter;
	public String xunits;
	public String yunits;
	/** A label per curve; null or shorter when curves have none. */
	public String[] labels;

	/** Copies this container's fields into target; the arrays, y rows included, are copied. */
	@Override
	public void clone(DataContainer target) {
		super.clone(target);
		if (target instanceof PairedDataContainer) {
			PairedDataContainer pdc = (PairedDataContainer) target;
			pdc.xOrdinates = xOrdinates == null ? null : xOrdinates.clone();
			if (yOrdinates == null) {
				pdc.yOrdinates = null;
			} else {
				pdc.yOrdinates = new double[yOrdinates.length][];
				for (int i = 0; i < yOrdinates.length; i++) {
					pdc.yOrdinates[i] = yOrdinates[i] == null ? null : yOrdinates[i].clone();
				}
			}
			pdc.numberOrdinates = numberOrdinates;
			pdc.numberCurves = numberCurves;
			pdc.xparameter = xparameter;
			pdc.yparameter = yparameter;
			pdc.xunits = xunits;
			pdc.yunits = yunits;
			pdc.labels = labels == null ? null : labels.clone();
		}
	}
}
