// Stand-in for the outside hec.lang library: a base class for objects that carry a name.
package hec.lang;

public class NamedType {
	protected String _name;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}
}
