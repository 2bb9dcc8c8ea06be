// Stand-in for the outside hec.data library: the parameters whose units convert between English and SI, by id.
package hec.data;

/**
 * A parameter named by the first part of a parameter text ("FLOW" of "FLOW-RES OUT"), its id an
 * index into NAMES (and into the unit tables of Units), -1 when it is not one of them.
 */
public class Parameter {
	static final String[] NAMES = {"Flow", "Stage", "Elev", "Precip", "Stor", "Temp"};

	int _id = -1;

	/** @throws DataSetIllegalArgumentException when the text is null or blank */
	public Parameter(String text) throws DataSetIllegalArgumentException {
		if (text == null || text.trim().isEmpty()) {
			throw new DataSetIllegalArgumentException("No parameter given");
		}
		String base = text.trim().split("-")[0];
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(base)) {
				_id = i;
			}
		}
	}

	public int getParameterId() {
		return _id;
	}

	/** @return the name of the parameter id, null when there is none */
	public static String getParamString(int id) {
		return id >= 0 && id < NAMES.length ? NAMES[id] : null;
	}
}
