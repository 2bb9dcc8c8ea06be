// Stand-in for the outside rma.swing library: the base panel of the properties dialogs' pages.
package rma.swing;

import javax.swing.JPanel;

public class DefaultJPanel extends JPanel {
}
