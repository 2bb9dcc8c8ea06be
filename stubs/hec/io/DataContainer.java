// Stand-in for the outside hec.io library: the data container base class, with only the fields
// and calls this project's code uses.
package hec.io;

public class DataContainer {
	public String fullName;
	public String fileName;

	/** Copies this container's fields into target. */
	public void clone(DataContainer target) {
		target.fullName = fullName;
		target.fileName = fileName;
	}
}
