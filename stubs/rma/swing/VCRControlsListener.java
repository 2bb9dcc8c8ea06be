// Stand-in for the outside rma.swing library: the commands of a set of player (VCR) buttons and the listener told when one is pressed.
package rma.swing;

public interface VCRControlsListener
{
	int RESET = 0;
	int START = 1;
	int STOP = 2;
	int STEP_BACKWARD = 3;
	int STEP_FORWARD = 4;
	int END = 5;

	/** @param cmd the button pressed: RESET, START, STOP, STEP_BACKWARD, STEP_FORWARD or END */
	void controlSelected(int cmd);
}
