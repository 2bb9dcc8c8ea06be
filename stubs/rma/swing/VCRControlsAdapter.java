// Stand-in for the outside rma.swing library: a VCRControlsListener that ignores every command, to be overridden.
package rma.swing;

public abstract class VCRControlsAdapter implements VCRControlsListener
{
	public void controlSelected(int cmd)
	{
	}
}
