package hec.chart;

import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;

import rma.util.RMAConst;

public final class DataContainerValidator {
	private DataContainerValidator() {
		throw new IllegalStateException("Validate Data Container Utility class");
	}

	/**
	 * This is to remove invalid values from a DataContainer.
	 * 
	 * @param dc Source DataContainer
	 * @return copy of DataContainer minus invalid values
	 */
	public static DataContainer removeInvalidValues(DataContainer dc) {
		// Anything other than a PairedDataContainer is cast to TimeSeriesContainer, so other
		// subtypes throw ClassCastException; null takes the time-series branch and comes back
		// null.
		return dc instanceof PairedDataContainer ? removeInvalidValues((PairedDataContainer) dc)
				: removeInvalidValues((TimeSeriesContainer) dc);
	}

	/**
	 * This is to remove invalid values from a TimeSeriesContainer.
	 * 
	 * @param tsc Source TimeSeriesContainer
	 * @return copy of TimeSeriesContainer minus invalid values
	 */
	public static TimeSeriesContainer removeInvalidValues(TimeSeriesContainer tsc) {
		if (tsc == null) {
			return tsc;
		}

		TimeSeriesContainer copy = new TimeSeriesContainer();
		// The filtered arrays are assigned only to the clone; tsc's fields are never reassigned
		// here.
		tsc.clone(copy);

		if (copy.values == null || copy.times == null) {
			return copy;
		}

		List<Double> values = DoubleStream.of(copy.values).boxed().collect(Collectors.toCollection(ArrayList::new));
		List<Integer> times = IntStream.of(copy.times).boxed().collect(Collectors.toCollection(ArrayList::new));

		// Walks backwards so that removals do not shift indices still to be visited. Each removal
		// also drops the matching time, so one invalid value among 3 leaves both lists with 2
		// entries.
		for (int i = (values.size() - 1); i >= 0; i--) {
			if (!RMAConst.isValidValue(values.get(i))) {
				values.remove(i);
				times.remove(i);
			}
		}

		copy.values = values.stream().mapToDouble(DataContainerValidator::value).toArray();
		copy.times = times.stream().mapToInt(DataContainerValidator::time).toArray();
		// The count follows the filtered length.
		copy.numberValues = copy.values.length;

		return copy;
	}

	private static double value(Double value) {
		return value;
	}

	private static int time(Integer value) {
		return value;
	}

	/**
	 * This is to remove invalid values from a PairedDataContainer.
	 * 
	 * @param pdc Source PairedDataContainer
	 * @return copy of PairedDataContainer minus invalid values
	 */
	public static PairedDataContainer removeInvalidValues(PairedDataContainer pdc) {
		if (pdc == null) {
			return pdc;
		}

		PairedDataContainer copy = new PairedDataContainer();
		pdc.clone(copy);

		if (copy.yOrdinates == null || copy.xOrdinates == null) {
			return pdc;
		}

		// Only yOrdinates[0] decides which points are removed; every curve and xOrdinates lose
		// them.
		List<Double> yValues = DoubleStream.of(copy.yOrdinates[0]).boxed()
				.collect(Collectors.toCollection(ArrayList::new));
		List<Double> xValues = DoubleStream.of(copy.xOrdinates).boxed()
				.collect(Collectors.toCollection(ArrayList::new));

		// Walks backwards for the same reason as above, removing each y value together with its x
		// value so the pairs stay aligned.
		for (int i = (yValues.size() - 1); i >= 0; i--) {
			if (!RMAConst.isValidValue(yValues.get(i))) {
				yValues.remove(i);
				xValues.remove(i);
			}
		}

		copy.yOrdinates[0] = yValues.stream().mapToDouble(DataContainerValidator::yValue).toArray();
		for (int j = 1; j < copy.yOrdinates.length; j++) {
			double[] curve = copy.yOrdinates[j];
			copy.yOrdinates[j] = IntStream.range(0, curve.length)
					.filter(i -> RMAConst.isValidValue(pdc.yOrdinates[0][i])).mapToDouble(i -> curve[i]).toArray();
		}
		copy.xOrdinates = xValues.stream().mapToDouble(DataContainerValidator::xValue).toArray();
		copy.numberOrdinates = copy.xOrdinates.length;

		return copy;
	}

	private static double yValue(Double value) {
		return value;
	}

	private static double xValue(Double value) {
		return value;
	}
}
