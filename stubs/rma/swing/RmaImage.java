// Stand-in for the outside rma.swing library: icons read from the class path.
package rma.swing;

import java.net.URL;

import javax.swing.ImageIcon;

public class RmaImage {
	/** The icon at a class path resource such as "Images/spinUp2.gif"; null when there is none. */
	public static ImageIcon getImageIcon(String path) {
		URL url = RmaImage.class.getClassLoader().getResource(path);
		return url == null ? null : new ImageIcon(url);
	}
}
