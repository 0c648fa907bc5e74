/*
 * Exposes one shared composable block wrapping the default node body.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final ComposableBlock defaultSettings = new ComposableBlock(641200809, NodeLambda.defaultBody, false);
}
