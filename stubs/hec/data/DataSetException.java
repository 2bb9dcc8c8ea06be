// Stand-in for the outside hec.data library: a data set operation that failed.
package hec.data;

public class DataSetException extends Exception {
	public DataSetException(String message) {
		super(message);
	}
}
