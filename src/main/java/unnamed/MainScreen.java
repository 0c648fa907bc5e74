/*
 * The app's screens as content blocks of the composer: the channel list (ScreenContent.render)
 * and the Settings screen behind it, chosen by the navigator's current route.
 */
package unnamed;

import com.orangeway.iptv.R;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/** The main screen's state: the channel view model and the app's shared objects. */
final class ScreenState {
    /**
     * Draws the app's screens for MainActivity's UiHost. render looks at navigator.route: for
     * settings, feedback or region it draws that form and returns, and for anything else it draws
     * the channel list. The list has a header row with the region, settings and feedback buttons,
     * loading and error lines, a row of group choices, and one row per channel filtered by the
     * selected group or by favourites. Each form keeps its MutableValue array across passes
     * through composer.L and h0, building it only when L returns Composer.EMPTY. The forms save
     * through SettingsForm or RegionForm, and feedback goes from the captcha to FeedbackSender,
     * whose result is stored back into the form.
     */
    final ChannelViewModel viewModel;
    final AppContainer container;

    ScreenState(ChannelViewModel viewModel, AppContainer container) {
        this.viewModel = viewModel;
        this.container = container;
    }
}

/** Which screen shows: "main", "settings", "region" or "feedback". */
final class ScreenNavigator extends EntryNavigator {
    /**
     * Starts at "main". Any value other than the three form routes draws the channel list.
     */
    final MutableValue route = new MutableValue("main");
}

/** The update dialog's version and the main thread's dispatcher. */
final class ScreenConfig {
    final String version;
    final Dispatcher dispatcher;

    ScreenConfig(String version, Dispatcher dispatcher) {
        this.version = version;
        this.dispatcher = dispatcher;
    }
}

/** The screens. The actions: open a channel, select a group, open a route, check for updates, reload. */
final class ScreenContent {
    /** The tab ChannelViewModel puts first when there are favourites. */
    static final String FAVORITES = "收藏频道";

    static void render(ScreenState state, ScreenNavigator navigator, ScreenConfig config, ActionRunner openChannel, ActionRunner selectGroup,
                       ActionRunner navigate, ActionRunner checkUpdate, ActionRunner reload, Composer composer, int changed) {
        // The routes are checked in turn, and each form returns after drawing, so only one screen
        // is composed per pass.
        if ("settings".equals(navigator.route.getValue())) {
            settings(state, navigate, checkUpdate, composer);
            return;
        }
        if ("feedback".equals(navigator.route.getValue())) {
            feedback(navigate, composer);
            return;
        }
        if ("region".equals(navigator.route.getValue())) {
            region(navigate, composer);
            return;
        }
        Composer c = (Composer) composer;
        // Reads the flow's current value on each pass. MainActivity's observer invalidates the
        // host when the value changes, which leads to the next pass.
        ChannelUiState ui = state.viewModel.uiStateHolder.flow.getValue();
        Theme theme = (Theme) composer.j(ThemeLocals.localTheme);
        Rows.open(composer);
        TextKt.text(StringResources.stringResource(R.string.app_name, composer), new nf1(1f, true), theme.onSurface, TextUnits.sp(20), FontWeight.bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        // An empty regionLabel falls back to the R.string.region text. The label turns
        // primary-coloured while regionActive is set.
        UiKit.outlinedButton(ValueSupplier.of(() -> navigate.invoke("region")), null, false, Shapes.rounded(16f), null, null, null,
                (receiver, inner, flags) -> label(ui.regionLabel.isEmpty() ? ((Composer) inner).context.getString(R.string.region) : ui.regionLabel, ui.regionActive ? theme.primary : theme.onSurfaceVariant, (Composer) inner), c, 0, 0);
        UiKit.textButton(ValueSupplier.of(() -> navigate.invoke("settings")), null, false, null, null, null, (receiver, inner, flags) -> label(((Composer) inner).context.getString(R.string.settings), 0L, (Composer) inner), c, 0, 0);
        UiKit.textButton(ValueSupplier.of(() -> navigate.invoke("feedback")), null, false, null, null, null, (receiver, inner, flags) -> label(((Composer) inner).context.getString(R.string.feedback), 0L, (Composer) inner), c, 0, 0);
        composer.p(true);
        // Loading and error can show together. The reload button appears only when there is an
        // error message.
        if (ui.isLoading) label(StringResources.stringResource(R.string.loading, composer), theme.onSurfaceVariant, composer);
        if (ui.errorMessage != null) {
            label(ui.errorMessage, theme.error, composer);
            UiKit.button(ValueSupplier.of(() -> reload.invoke(null)), null, false, Shapes.rounded(12f), null, null, null, null, new ComposeDialogLambda(11), c, 0, 0);
        }
        // The explicit selection wins, then the first group. A null selection happens only when
        // there are no groups, and then every channel is listed.
        String selected = ui.selectedGroup != null ? ui.selectedGroup : ui.groups.isEmpty() ? null : ui.groups.get(0);
        Rows.open(composer);
        for (String group : ui.groups) choice(group, group.equals(selected), () -> selectGroup.invoke(group), c);
        composer.p(true);
        List<Channel> shown = new ArrayList<>();
        // The favourites tab matches by channel name in ui.favorites. Any other group matches
        // through channel.groups, so selecting "News" lists the channels whose groups contain
        // "News".
        boolean favoritesTab = FAVORITES.equals(selected);
        for (Channel channel : ui.channels) {
            if (selected == null || (favoritesTab ? ui.favorites.contains(channel.name) : channel.groups.contains(selected))) shown.add(channel);
        }
        for (Channel channel : shown) {
            Rows.open(composer);
            UiKit.textButton(ValueSupplier.of(() -> openChannel.invoke(channel)), ModifierChain.of(new nf1(1f, true)), false, null, null, null,
                    (receiver, inner, flags) -> label(channel.name, theme.onSurface, (Composer) inner), c, 0, 0);
            // favorite is captured for each row on this pass, so a tap stores the opposite value.
            // The star changes on a later pass, once favorites has changed.
            boolean favorite = ui.favorites.contains(channel.name);
            UiKit.textButton(ValueSupplier.of(() -> SettingsForm.setFavorite(state.viewModel.settingsStore, channel.name, !favorite)), null, false, null, null, null,
                    (receiver, inner, flags) -> label(favorite ? "★" : "☆", theme.primary, (Composer) inner), c, 0, 0);
            composer.p(true);
        }
    }

    /** Settings: a top bar with back, the update row, the About card and the save/reset buttons. */
    static void settings(ScreenState state, ActionRunner navigate, ActionRunner checkUpdate, Composer composer) {
        // Fresh values are built from SettingsForm.read only when L returns Composer.EMPTY, and
        // they are handed to h0. Otherwise the returned object is used as the array.
        Object remembered = composer.L();
        if (remembered == Composer.EMPTY) {
            List<String> stored = SettingsForm.read(composer.context);
            MutableValue[] fresh = new MutableValue[6];
            // Needs at least six stored entries, one for each field, in the same order as
            // SettingsForm.keys.
            for (int i = 0; i < fresh.length; i++) fresh[i] = new MutableValue(stored.get(i));
            composer.h0(remembered = fresh);
        }
        MutableValue[] values = (MutableValue[]) remembered;
        new ScreenContentLambda(composer.context.getString(R.string.settings), ValueSupplier.of(() -> navigate.invoke("main")), values[0], values[1], values[2], values[3], values[4], values[5])
                .invoke(composer, 0);
        UiKit.box(ValueSupplier.of(() -> checkUpdate.invoke(null)), Sizes.fillMaxWidth, new ComposeDialogLambda(14), composer, ((Theme) composer.j(ThemeLocals.localTheme)).onSurface);
        // Field i is labelled with key i, so keys, stored values and this array share one order.
        for (int i = 0; i < values.length; i++) SettingsFields.field(SettingsForm.keys.get(i), values[i], composer);
        ValueSupplier save = ValueSupplier.of(() -> {
            List<String> entered = new ArrayList<>();
            for (MutableValue value : values) entered.add((String) value.getValue());
            // Saves the fields' current text in field order, which is the same order
            // SettingsForm.read returns.
            SettingsForm.save(composer.context, entered);
        });
        ValueSupplier reset = ValueSupplier.of(() -> {
            // Saves six nulls, then puts the defaults into the fields. The form shows the defaults
            // while the stored entries are null.
            SettingsForm.save(composer.context, java.util.Arrays.asList(new String[6]));
            for (int i = 0; i < values.length; i++) values[i].setValue(SettingsForm.defaults.get(i));
        });
        Composer c = (Composer) composer;
        UiKit.outlinedButton(reset, null, false, Shapes.rounded(12f), null, null, null, new ComposeDialogLambda(12), c, 0, 0);
        UiKit.button(save, null, false, Shapes.rounded(12f), null, null, null, null, new ComposeDialogLambda(13), c, 0, 0);
        new ComposeDialogLambda(16).e(null, composer, 0);
    }

    /** Region: China's provinces whose local channels stay, or the USA and one of its states. */
    static void region(ActionRunner navigate, Composer composer) {
        Object remembered = composer.L();
        if (remembered == Composer.EMPTY) {
            // Three stored values: the region name, the chosen state code and the set of province
            // names.
            List<Object> stored = RegionForm.read(composer.context);
            composer.h0(remembered = new MutableValue[]{new MutableValue(stored.get(0)), new MutableValue(stored.get(1)), new MutableValue(stored.get(2))});
        }
        MutableValue[] values = (MutableValue[]) remembered;
        new ScreenContentLambda(composer.context.getString(R.string.region), ValueSupplier.of(() -> navigate.invoke("main")), null, null, null, null, null, null)
                .invoke(composer, 0);
        Composer c = (Composer) composer;
        // Any value other than "USA" counts as the China choice.
        boolean usa = Region.USA.name().equals(values[0].getValue());
        Rows.open(composer);
        choice("中国", !usa, () -> values[0].setValue(Region.CHINA.name()), c);
        choice("美国", usa, () -> values[0].setValue(Region.USA.name()), c);
        composer.p(true);
        if (usa) {
            new ComposeDialogLambda(18).e(null, composer, 0);
            for (UsState usState : RegionTables.usStates) {
                choice(usState.name, usState.code.equals(values[1].getValue()), () -> values[1].setValue(usState.code), c);
            }
        } else {
            for (Province province : RegionTables.provinces) {
                // Tapping copies the set into a LinkedHashSet before toggling. Starting from {A},
                // tapping B gives {A, B}, and tapping A gives {B}. The copy keeps insertion order
                // and leaves the shown set unchanged until setValue.
                java.util.Set<String> provinces = (java.util.Set<String>) values[2].getValue();
                choice(province.name, provinces.contains(province.name), () -> {
                    java.util.Set<String> changed = new java.util.LinkedHashSet<>(provinces);
                    if (!changed.remove(province.name)) changed.add(province.name);
                    values[2].setValue(changed);
                }, c);
            }
        }
        Rows.open(composer);
        // Clears the state code and the provinces but keeps the region choice.
        UiKit.outlinedButton(ValueSupplier.of(() -> { values[1].setValue(""); values[2].setValue(java.util.Set.of()); }), null, false, Shapes.rounded(12f), null, null, null, new ComposeDialogLambda(20), c, 0, 0);
        UiKit.button(ValueSupplier.of(() -> {
            // Saves the three values, then returns to the list. Nothing is stored until this
            // button is pressed.
            RegionForm.save(composer.context, (String) values[0].getValue(), (String) values[1].getValue(), (java.util.Set<String>) values[2].getValue());
            navigate.invoke("main");
        }), null, false, Shapes.rounded(12f), null, null, null, null, new ComposeDialogLambda(19), c, 0, 0);
        composer.p(true);
    }

    /** Feedback: a title and a body, sent behind a captcha; the relay's result shows until 好的. */
    static void feedback(ActionRunner navigate, Composer composer) {
        Object remembered = composer.L();
        // Holds the title, the body and the relay's result. A null result hides the result row.
        if (remembered == Composer.EMPTY) composer.h0(remembered = new MutableValue[]{new MutableValue(""), new MutableValue(""), new MutableValue(null)});
        MutableValue[] values = (MutableValue[]) remembered;
        android.content.Context context = composer.context;
        new ScreenContentLambda(context.getString(R.string.feedback), ValueSupplier.of(() -> navigate.invoke("main")), null, null, null, null, null, null)
                .invoke(composer, 0);
        SettingsFields.field(context.getString(R.string.feedback_title_hint), values[0], composer);
        SettingsFields.field(context.getString(R.string.feedback_body_hint), values[1], composer);
        Composer c = (Composer) composer;
        // The result line stays until its button sets the value back to null.
        if (values[2].getValue() != null) {
            label((String) values[2].getValue(), ((Theme) composer.j(ThemeLocals.localTheme)).onSurface, composer);
            UiKit.textButton(ValueSupplier.of(() -> values[2].setValue(null)), null, false, null, null, null, new ComposeDialogLambda(9), c, 0, 0);
        }
        Rows.open(composer);
        // Empties the title and the body, but leaves any shown result in place.
        UiKit.outlinedButton(ValueSupplier.of(() -> { values[0].setValue(""); values[1].setValue(""); }), null, false, Shapes.rounded(12f), null, null, null, new ComposeDialogLambda(8), c, 0, 0);
        // The composer's context must be the MainActivity. After the captcha returns a token,
        // FeedbackSender.send posts the entered title and body, and its text for each channel is
        // stored in values[2], which shows the result row.
        UiKit.button(ValueSupplier.of(() -> ((MainActivity) context).showCaptchaDialog(token -> {
            FeedbackSender.send((String) values[0].getValue(), (String) values[1].getValue(), (String) token, result -> { values[2].setValue(result); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        })), null, false, Shapes.rounded(12f), null, null, null, null, (receiver, inner, flags) -> label(context.getString(R.string.feedback_submit), 0L, (Composer) inner), c, 0, 0);
        composer.p(true);
    }

    /** A choice that shows highlighted while [chosen]. */
    static void choice(String text, boolean chosen, Runnable choose, Composer c) {
        Theme theme = (Theme) c.j(ThemeLocals.localTheme);
        // The highlight modifier is applied only to the chosen entry. Unchosen entries keep the
        // default look and the variant colour.
        UiKit.textButton(ValueSupplier.of(choose), chosen ? (Modifier) xk3.u(ar1.a, theme.baseColor, Shapes.rounded(16f)) : null, false, null, null, null,
                (receiver, inner, flags) -> label(text, chosen ? theme.primary : theme.onSurfaceVariant, (Composer) inner), c, 0, 0);
    }

    /**
     * Returns Unit so it can end the content lambdas that must return a value.
     */
    static Unit label(String text, long color, Composer composer) {
        TextKt.text(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        return Unit.INSTANCE;
    }
}

/** The top bar's title. */
final class TitleContent implements CoroutineFunction {
    final String title;

    TitleContent(int kind, String title) { this.title = title; }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        TextKt.text(title, null, ((Theme) c.j(ThemeLocals.localTheme)).onSurface, TextUnits.sp(20), FontWeight.bold, 0L, null, 0L, 0, false, 1, 0, null, c, 0, 0, 0);
        return Unit.INSTANCE;
    }
}

/** The top bar's back button: it runs [onBack]. */
final class ActionsContent implements CoroutineFunction {
    final ValueSupplier onBack;

    ActionsContent(ValueSupplier onBack, MutableValue first, MutableValue second, MutableValue third, MutableValue fourth, MutableValue fifth, MutableValue sixth) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        UiKit.textButton(onBack, null, false, null, null, null, (receiver, inner, flags) -> ScreenContent.label(c.context.getString(R.string.back), 0L, c), (Composer) c, 0, 0);
        return Unit.INSTANCE;
    }
}
