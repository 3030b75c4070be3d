/*
 * Final class with only a private constructor, so it cannot be instantiated.
 */
package app.graph.ui;

public final class Constants {
	private Constants() {
	}
}
