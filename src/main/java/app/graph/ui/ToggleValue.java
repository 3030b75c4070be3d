/*
 * Starts at 1 and stores 1 minus each value set, so 0.25 gives 0.75; when inverted it starts at 0
 * and stores values unchanged.
 */
package app.graph.ui;

final class ToggleValue implements app.graph.util.Settable {
	private final boolean inverted;
	private double value;

	public ToggleValue(boolean inverted) {
		this.inverted = inverted;
		value = inverted ? 0 : 1;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double newValue) {
		value = inverted ? newValue : 1 - newValue;
	}
}
