/* Stand-in: the UI toolkit's modifier type under its compiled name (see UiToolkit.java). */
package unnamed;

public interface dr1 {}
