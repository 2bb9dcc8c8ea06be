// Stand-in for the outside rma.swing library: a text field for a whole number. It takes only
// digits and a sign, and text that is still no number when the entry is committed (Enter or
// focus lost) is cleared before the listeners read it.
package rma.swing;

public class RmaJIntegerField extends RmaJDecimalField {
	public RmaJIntegerField() {
		super("[0-9+\\-]*");
	}

	@Override
	protected void parse(String text) {
		Integer.parseInt(text);
	}
}
