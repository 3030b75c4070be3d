/*
 * Four int mode constants, numbered 0 through 3, with MODE_DEFAULT as zero.
 */
package app.graph.ui;

public interface LayoutModes
{

	public static final int MODE_DEFAULT = 0x0;

	public static final int MODE_FIRST = 0x1;

	public static final int MODE_SECOND = 0x2;

	public static final int MODE_THIRD = 0x3;

}
