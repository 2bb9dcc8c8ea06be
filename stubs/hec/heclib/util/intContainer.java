// Stand-in for the outside hec.heclib.util library: a mutable int passed by reference.
package hec.heclib.util;

public class intContainer {
	public int value;

	public intContainer() {
	}

	public intContainer(int value) {
		this.value = value;
	}
}
