// Stand-in for the outside rma.services library: a component shown in a chosen unit system.
package rma.services.units;

public interface UnitsComponent {
	void setDisplayUnitsSystem(int unitSystemId);
}
