// Stand-in for the outside hec.data library: a data set operation given a bad argument.
package hec.data;

public class DataSetIllegalArgumentException extends DataSetException {
	public DataSetIllegalArgumentException(String message) {
		super(message);
	}
}
