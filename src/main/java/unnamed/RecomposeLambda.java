/*
 * Two-argument lambda that captures every argument of a ComposableRenderer.render call except the
 * composer. invoke receives a composer and an int, recomputes the changed flags from the captured
 * value and forwards all captured fields with that composer. This lets the same render be run
 * again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class RecomposeLambda extends Lambda<Object> implements CoroutineFunction {
    public final ComposeScope scope;
    public final UiModifier modifier;
    public final CoroutineFunction measurePolicy;
    public final ContentBlock content;
    public final float alpha;
    public final StyleSpec textStyle;
    public final CompositionSpec composition;
    public final int changed;
    public final int flags;

    public RecomposeLambda(
            ComposeScope scope,
            UiModifier modifier,
            CoroutineFunction measurePolicy,
            ContentBlock content,
            float alpha,
            StyleSpec textStyle,
            CompositionSpec composition,
            int changed,
            int flags
    ) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.scope = scope;
        this.modifier = modifier;
        this.measurePolicy = measurePolicy;
        this.content = content;
        this.alpha = alpha;
        this.textStyle = textStyle;
        this.composition = composition;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerRef p1_1 = (ComposerRef) p1;
        ((Number) p2).intValue();
        // Bit 0 is forced on before ChangedFlags.update runs. For example, a captured changed
        // value of 6 reaches update as 7.
        int changedFlags = ChangedFlags.update(this.changed | 0x1);
        int flags = this.flags;
        ComposableRenderer.render(scope, modifier, measurePolicy, content, alpha, textStyle, composition, p1_1, changedFlags, flags);
        return Unit.INSTANCE;
    }
}
