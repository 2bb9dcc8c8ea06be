// Stand-in for the outside rma.swing library: shared insets.
package rma.swing;

import java.awt.Insets;

public final class RmaInsets {
	public static final Insets INSETS5555 = new Insets(5, 5, 5, 5);

	private RmaInsets() {
	}
}
