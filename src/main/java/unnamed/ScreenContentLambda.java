/*
 * Holds captured arguments for one of two UI-composition callbacks, chosen by kind and fixed by
 * the constructor used, and runs it against a Composer. Kind 0 forwards eight captured objects
 * to ScreenContent.render; kind 1 builds a top app bar from a title, a value supplier and six
 * mutable values. The eight generic fields are cast back to their constructor types in invoke, so
 * each field's meaning depends on kind.
 */
package unnamed;

import kotlin.Unit;

public final class ScreenContentLambda implements CoroutineFunction {
    public final int kind;
    public final Object first, second, third, fourth, fifth, sixth, seventh, eighth;

    /**
     * The flags argument is accepted but not stored; invoke passes a fixed flag value instead.
     */
    public ScreenContentLambda(ScreenState state, ScreenNavigator navigator, ScreenConfig config, ActionRunner firstAction, ActionRunner secondAction, ActionRunner thirdAction, ActionRunner fourthAction, ActionRunner fifthAction, int flags) {
        kind = 0;
        first = state;
        second = navigator;
        third = config;
        fourth = firstAction;
        fifth = secondAction;
        sixth = thirdAction;
        seventh = fourthAction;
        eighth = fifthAction;
    }

    public ScreenContentLambda(String title, ValueSupplier valueSupplier, MutableValue firstValue, MutableValue secondValue, MutableValue thirdValue, MutableValue fourthValue, MutableValue fifthValue, MutableValue sixthValue) {
        kind = 1;
        first = title;
        second = valueSupplier;
        third = firstValue;
        fourth = secondValue;
        fifth = thirdValue;
        sixth = fourthValue;
        seventh = fifthValue;
        eighth = sixthValue;
    }

    @Override // unnamed.CoroutineFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        // Both branches return this shared unit value.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ScreenState state = (ScreenState) first;
                ScreenNavigator navigator = (ScreenNavigator) second;
                ScreenConfig config = (ScreenConfig) third;
                ActionRunner firstAction = (ActionRunner) fourth;
                ActionRunner secondAction = (ActionRunner) fifth;
                ActionRunner thirdAction = (ActionRunner) sixth;
                ActionRunner fourthAction = (ActionRunner) seventh;
                ActionRunner fifthAction = (ActionRunner) eighth;
                Composer composer = (Composer) obj;
                // This branch ignores obj2 and passes a fixed flag value.
                ScreenContent.render(state, navigator, config, firstAction, secondAction, thirdAction, fourthAction, fifthAction, composer, ComposeSupport.updateFlags(49));
                return unit;
            default:
                String title = (String) first;
                ValueSupplier valueSupplier = (ValueSupplier) second;
                MutableValue firstValue = (MutableValue) third;
                MutableValue secondValue = (MutableValue) fourth;
                MutableValue thirdValue = (MutableValue) fifth;
                MutableValue fourthValue = (MutableValue) sixth;
                MutableValue fifthValue = (MutableValue) seventh;
                MutableValue sixthValue = (MutableValue) eighth;
                Composer uiComposer = (Composer) obj;
                // obj2 must be an Integer; its low two bits decide whether the bar is composed.
                int intValue = ((Integer) obj2).intValue();
                // Example: with intValue 2, shouldRun receives 0 and false, and if it returns
                // false the group is skipped instead of rebuilt.
                if (!uiComposer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    uiComposer.skipGroup();
                } else {
                    // The title and actions slots are wrapped as composable lambdas with fixed
                    // keys, and the content color is derived from the current theme's base color.
                    AppBars.topBar(ComposeSupport.lambdaFor(-1179155873, new TitleContent(13, title), uiComposer), null, ComposeSupport.lambdaFor(1330408161, new ActionsContent(valueSupplier, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue), uiComposer), null, 0.0f, null, ColorSupport.contentColor(((ThemeColors) uiComposer.current(ThemeLocals.colors)).baseColor, uiComposer), uiComposer, 390, 186);
                }
                return unit;
        }
    }
}
