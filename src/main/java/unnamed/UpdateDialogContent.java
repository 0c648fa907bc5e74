/*
 * Renders one of two dialog bodies through a single Compose function object, chosen by the variant
 * fixed in the constructor. Variant 0 takes an UpdateChecker and the current version string. On
 * each composition it reads the checker's state and fills a padded, centred column to match: a
 * spinner or progress while checking or downloading, version details with download and later
 * buttons, or result messages with retry, install and close buttons. Variant 1 takes an hCaptcha
 * config and a result callback, and lays out a title, a description, a fixed-height box hosting
 * the captcha view and an end-aligned cancel button. Click handlers are kept in the composer's
 * remembered slots and rebuilt only when their remember keys change; the context and dispatcher
 * are handed to those handlers.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import com.hcaptcha.sdk.HCaptchaConfig;
import com.orangeway.iptv.R;

/**
 * Composable content for two dialogs: variant 0 renders the app update dialog,
 * variant 1 renders the captcha dialog.
 */
public final class UpdateDialogContent implements CoroutineFunction {
    /**
     * Selects the branch in invoke: the update constructor sets 0 and the captcha constructor sets
     * 1, and any value other than 0 reaches the captcha branch.
     */
    public final int variant;
    /**
     * Holds the UpdateChecker for variant 0 or the HCaptchaConfig for variant 1; invoke casts it
     * back according to variant.
     */
    public final Object subject;
    /**
     * Holds the current version string for variant 0, shown after "v" and in the current-version
     * line, or the ActionRunner for variant 1 that receives the captcha outcome.
     */
    public final Object payload;
    /**
     * Captured by the install action in variant 0 and by the captcha callback in variant 1; a
     * different context instance makes those remembered callbacks rebuild.
     */
    public final Context context;
    /**
     * In variant 0 it is wired straight to the later and close text buttons. In variant 1 it is
     * captured by the captcha callback and wrapped for the cancel button.
     */
    public final ValueSupplier onDismiss;
    /**
     * Passed into the install action, the captcha callback and the cancel wrapper, but it is not
     * one of the remember keys, so replacing only the dispatcher does not rebuild a callback that
     * is already stored.
     */
    public final Dispatcher dispatcher;

    /**
     * Update-dialog constructor. onDismiss comes before context here but after it in the captcha
     * constructor, so positional arguments differ between the two.
     */
    public UpdateDialogContent(final UpdateChecker subject, final String payload, final ValueSupplier onDismiss, final Context context, final Dispatcher dispatcher) {
        this.variant = 0;
        this.subject = subject;
        this.payload = payload;
        this.onDismiss = onDismiss;
        this.context = context;
        this.dispatcher = dispatcher;
    }

    /**
     * Captcha-dialog constructor. payload is the ActionRunner that CaptchaAction later receives
     * along with context, onDismiss and dispatcher.
     */
    public UpdateDialogContent(final HCaptchaConfig subject, final ActionRunner payload, final Context context, final ValueSupplier onDismiss, final Dispatcher dispatcher) {
        this.variant = 1;
        this.subject = subject;
        this.payload = payload;
        this.context = context;
        this.onDismiss = onDismiss;
        this.dispatcher = dispatcher;
    }

    /**
     * Compose entry point: o is the Composer and o1 the boxed change flags. Each branch either
     * emits its layout or skips to the group end, and returns Unit; the only exception is the
     * unmatched-state path, which returns null.
     */
    @Override
    public final Object invoke(final Object o, final Object o1) {
        final int variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        // Sentinel that rememberedValue returns for an empty slot; every remember step below
        // compares against it to decide whether to create and store a new object.
        final EmptyMarker empty = ComposerConstants.EMPTY;
        final Object payload = this.payload;
        final Object subject = this.subject;
        switch (variant) {
            case 0: {
                // These casts match the update constructor: subject is the UpdateChecker and
                // payload the current version string.
                final UpdateChecker checker = (UpdateChecker) subject;
                final String currentVersion = (String) payload;
                final Composer composer = (Composer) o;
                final int intValue = (Integer) o1;
                // When the low two flag bits equal 2, shouldExecute receives false as its second
                // argument. For example, o1 = 6 gives 6 & 3 = 2, while o1 = 1 gives 1 & 3 = 1 and
                // passes true. If shouldExecute returns false, the else branch calls
                // skipToGroupEnd and nothing below runs.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    final EmptyModifier base = EmptyModifier.INSTANCE;
                    final Modifier padded = ComposeUtils.padding(base, 20.0F);
                    final HorizontalAlignment alignment = Alignments.centerHorizontally;
                    // Outer column with the 20 padding applied: children are stacked from the top
                    // and centred horizontally.
                    final ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, alignment, composer, 48);
                    final long keyHash = composer.compoundKeyHash;
                    // Folds the 64-bit compound key into an int by XORing its high and low halves.
                    // For keyHash 0x0000000100000002, the high half is 1 and the low half is 2, so
                    // the result is 1 ^ 2 = 3. This int is compared with the remembered value
                    // before the key hash is written.
                    final int hash = (int) (keyHash ^ keyHash >>> 32);
                    final CompositionLocalMap locals = composer.currentLocals();
                    final Modifier materialized = ComposedModifierKt.materialize(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    final NodeFactory factory = NodeSetters.constructor;
                    // Opens the column node. On first insertion a new node is built from the
                    // factory; otherwise the node already in this slot is reused, and the setters
                    // that follow update it either way.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    // Node properties are applied in the order measure policy, locals, key hash,
                    // then modifier; the same sequence is repeated for every node this class
                    // emits.
                    Updater.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
                    Updater.set(NodeSetters.setLocalMap, composer, locals);
                    final NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                    // Writes the key hash only on first insertion or when the stored value differs
                    // from the freshly folded hash, so stable recompositions skip that write.
                    if (composer.inserting || !UiKit.areEqual(composer.rememberedValue(), hash)) {
                        Composables.applyCompositeKeyHash(hash, composer, hash, setKeyHash);
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized);
                    // The checker's state is read once per composition; the instanceof chain that
                    // follows picks which replace group fills the column.
                    final UpdateCheckState state = checker.currentState();
                    if (state instanceof CheckingState) {
                        // Every state branch brackets its output between startReplaceGroup with
                        // its own key and endGroup(false), so a change of state replaces the old
                        // branch's slots instead of reusing them for different content.
                        composer.startReplaceGroup(1336475964);
                        final String text = StringResources.stringResource(R.string.ready_check, composer);
                        final long fontSize = TextUnits.sp(14);
                        TextKt.text(text, null, ((Theme) composer.consume(ThemeLocals.localTheme)).onSurfaceVariant, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072,
                                0, 131058);
                        composer.endGroup(false);
                    }
                    else if (state instanceof CheckingForUpdateState) {
                        // Checking-for-update layout: a 36-size indeterminate spinner in the
                        // primary colour, a 12 gap, then the checking text in the variant colour.
                        composer.startReplaceGroup(1336705705);
                        final Modifier indicatorModifier = Sizes.size(base, 36.0F);
                        final CompositionLocal themeLocal = ThemeLocals.localTheme;
                        ProgressKt.circularIndeterminate(indicatorModifier, ((Theme) composer.consume(themeLocal)).primary, 3.0F, 0L, 0, composer, 390, 24);
                        SpacerKt.spacer(composer, Sizes.height(base, 12.0F));
                        final String text = StringResources.stringResource(R.string.checking_update, composer);
                        final long fontSize = TextUnits.sp(14);
                        TextKt.text(text, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0,
                                131058);
                        composer.endGroup(false);
                    }
                    else {
                        // The remaining states are tested in the order DownloadRequired,
                        // NoUpdateState, UpToDateState, DownloadingState, DownloadedState,
                        // FailedState, and the first match wins.
                        final boolean requiresDownload = state instanceof DownloadRequired;
                        final ValueSupplier onDismiss = this.onDismiss;
                        if (requiresDownload) {
                            // Update-available layout: a bold title, the new version in the
                            // primary colour at 22 sp, the current version formatted into
                            // current_version_fmt, an optional changelog, then a download button
                            // and a later button.
                            composer.startReplaceGroup(1337330107);
                            final String title = StringResources.stringResource(R.string.found_new_version, composer);
                            final long titleSize = TextUnits.sp(16);
                            final FontWeight bold = FontWeight.bold;
                            final CompositionLocal themeLocal = ThemeLocals.localTheme;
                            TextKt.text(title, null, ((Theme) composer.consume(themeLocal)).onSurface, titleSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            SpacerKt.spacer(composer, Sizes.height(base, 8.0F));
                            final UpdateInfo info = ((DownloadRequired) state).info;
                            // Prefixes the new version with "v", so version "2.1.0" is shown as
                            // "v2.1.0".
                            final String newVersion = "v".concat(info.version);
                            final long versionSize = TextUnits.sp(22);
                            TextKt.text(newVersion, null, ((Theme) composer.consume(themeLocal)).primary, versionSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            SpacerKt.spacer(composer, Sizes.height(base, 4.0F));
                            // Formats the current version from payload as the single argument of
                            // the resource string.
                            final String currentText = StringResources.stringResourceFormatted(R.string.current_version_fmt, new Object[]{currentVersion}, composer);
                            final long currentSize = TextUnits.sp(13);
                            TextKt.text(currentText, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, currentSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    3072, 0, 131058);
                            // The changelog section, including its divider and heading, appears
                            // only when the changelog text is not blank.
                            if (!Strings.isBlank(info.changelog)) {
                                composer.startReplaceGroup(1338378775);
                                SpacerKt.spacer(composer, Sizes.height(base, 16.0F));
                                DividerKt.horizontalDivider(null, 1.0F, ((Theme) composer.consume(themeLocal)).outlineVariant, composer, 48, 1);
                                SpacerKt.spacer(composer, Sizes.height(base, 12.0F));
                                final String changelogTitle = StringResources.stringResource(R.string.changelog, composer);
                                final long changelogTitleSize = TextUnits.sp(14);
                                final FontWeight semiBold = FontWeight.semiBold;
                                TextKt.text(changelogTitle, null, ((Theme) composer.consume(themeLocal)).onSurface, changelogTitleSize, semiBold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                        199680, 0, 131026);
                                SpacerKt.spacer(composer, Sizes.height(base, 8.0F));
                                final String changelog = info.changelog;
                                final long changelogSize = TextUnits.sp(14);
                                TextKt.text(changelog, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, changelogSize, null, 0L, null, TextUnits.sp(22), 0, false, 0, 0,
                                        null, composer, 3072, 6, 130034);
                            }
                            else {
                                // This empty group with its own key keeps both arms opening
                                // exactly one group, so the single endGroup below closes whichever
                                // arm ran.
                                composer.startReplaceGroup(1325694660);
                            }
                            composer.endGroup(false);
                            // The 20 gap before the buttons sits outside the changelog group, so
                            // it appears whether or not a changelog is shown.
                            SpacerKt.spacer(composer, Sizes.height(base, 20.0F));
                            // The download callback is rebuilt only when checker is a different
                            // instance or the slot is empty. Otherwise the same UpdateDialogAction
                            // with selector 0 is passed on every recomposition.
                            final boolean changed = composer.changedInstance(checker);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                remembered = new UpdateDialogAction(checker, 0);
                                composer.updateRememberedValue(remembered);
                            }
                            // Full-width, 48-high button with corners rounded by 12; its label
                            // comes from the downloadContent slot.
                            UiKit.button((ValueSupplier) remembered, Sizes.height(Sizes.fillMaxWidth, 48.0F), false, Shapes.rounded(12.0F), null, null, null, null, UpdateDialogSlots.downloadContent,
                                    composer, 805306416, 500);
                            SpacerKt.spacer(composer, Sizes.height(base, 8.0F));
                            // The later button calls onDismiss directly, with no remembered
                            // wrapper.
                            UiKit.textButton(onDismiss, null, false, null, null, null, UpdateDialogSlots.laterContent, composer, 805306368, 510);
                            composer.endGroup(false);
                        }
                        else if (state instanceof NoUpdateState) {
                            // No-update layout: a success-coloured check icon, the already_latest
                            // text used as both icon description and title, and the current
                            // version with a "v" prefix ("1.0" shows as "v1.0"). This state shows
                            // no buttons.
                            composer.startReplaceGroup(1340132693);
                            final ImageVector icon = UiKit.checkCircleIcon();
                            final String description = StringResources.stringResource(R.string.already_latest, composer);
                            final Modifier iconModifier = Sizes.size(base, 48.0F);
                            final CompositionLocal themeLocal = ThemeLocals.localTheme;
                            VectorPainterKt.icon(icon, description, iconModifier, ((Theme) composer.consume(themeLocal)).success, composer, 384, 0);
                            SpacerKt.spacer(composer, Sizes.height(base, 12.0F));
                            final String title = StringResources.stringResource(R.string.already_latest, composer);
                            final long titleSize = TextUnits.sp(16);
                            final FontWeight bold = FontWeight.bold;
                            TextKt.text(title, null, ((Theme) composer.consume(themeLocal)).onSurface, titleSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            SpacerKt.spacer(composer, Sizes.height(base, 4.0F));
                            final String versionText = "v" + currentVersion;
                            final long versionSize = TextUnits.sp(20);
                            final FontWeight medium = FontWeight.medium;
                            TextKt.text(versionText, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, versionSize, medium, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            composer.endGroup(false);
                        }
                        else if (state instanceof UpToDateState) {
                            // This state shows a warning icon in the error colour with the
                            // check_failed title and hint, followed by an outlined retry button
                            // backed by UpdateDialogAction with selector 1.
                            composer.startReplaceGroup(1341317947);
                            ImageVector warningIcon = StringResources.warningIcon;
                            // Builds the warning icon once and caches it
                            if (warningIcon == null) {
                                final PathBuilder builder = new PathBuilder("Filled.Warning", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                final int fillType = VectorDefaults.defaultFillType;
                                final SolidColor fill = new SolidColor(Color.BLACK);
                                final PathData path = new PathData(1);
                                // Draws a triangle with corners (1,21), (23,21) and (12,2) on the
                                // 24 by 24 viewport, then a 2 by 2 square spanning x 11 to 13 and
                                // y 16 to 18, then a bar spanning y 10 to 14, all with the same
                                // solid fill.
                                path.moveTo(1.0F, 21.0F);
                                path.horizontalLineToRelative(22.0F);
                                path.lineTo(12.0F, 2.0F);
                                path.lineTo(1.0F, 21.0F);
                                path.close();
                                path.moveTo(13.0F, 18.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(-2.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineToRelative(2.0F);
                                path.close();
                                path.moveTo(13.0F, 14.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(-4.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineToRelative(4.0F);
                                path.close();
                                PathBuilder.addPath(builder, path.nodes, fill);
                                warningIcon = builder.build();
                                // The icon is stored in a static field, so later compositions, and
                                // other instances of this class, reuse the built vector instead of
                                // rebuilding the path.
                                StringResources.warningIcon = warningIcon;
                            }
                            final String description = StringResources.stringResource(R.string.check_failed, composer);
                            final Modifier iconModifier = Sizes.size(base, 48.0F);
                            final CompositionLocal themeLocal = ThemeLocals.localTheme;
                            VectorPainterKt.icon(warningIcon, description, iconModifier, ((Theme) composer.consume(themeLocal)).error, composer, 384, 0);
                            SpacerKt.spacer(composer, Sizes.height(base, 12.0F));
                            final String title = StringResources.stringResource(R.string.check_failed, composer);
                            final long titleSize = TextUnits.sp(16);
                            final FontWeight bold = FontWeight.bold;
                            TextKt.text(title, null, ((Theme) composer.consume(themeLocal)).onSurface, titleSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            SpacerKt.spacer(composer, Sizes.height(base, 4.0F));
                            final String hint = StringResources.stringResource(R.string.check_failed_hint, composer);
                            final long hintSize = TextUnits.sp(14);
                            TextKt.text(hint, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, hintSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    3072, 0, 131058);
                            SpacerKt.spacer(composer, Sizes.height(base, 16.0F));
                            // The retry callback is rebuilt only when the checker instance changes
                            // or the slot is empty.
                            final boolean changed = composer.changedInstance(checker);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                remembered = new UpdateDialogAction(checker, 1);
                                composer.updateRememberedValue(remembered);
                            }
                            // Outlined button with corners rounded by 12, labelled by
                            // retryCheckContent.
                            UiKit.outlinedButton((ValueSupplier) remembered, null, false, Shapes.rounded(12.0F), null, null, null, UpdateDialogSlots.retryCheckContent, composer, 805306368, 502);
                            composer.endGroup(false);
                        }
                        else if (state instanceof DownloadingState) {
                            // Downloading layout: a 48-size circular indicator, a bold title, a
                            // full-width 6-high linear bar in the primary colour over an
                            // outlineVariant track, and the percent text.
                            composer.startReplaceGroup(1342816394);
                            // Both progress suppliers are keyed on the state instance. A new
                            // DownloadingState object yields fresh DownloadingAction suppliers
                            // (selector 0 for the circle, 1 for the bar), while an unchanged state
                            // object reuses the stored ones.
                            final boolean changed = composer.changedInstance(state);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                remembered = new DownloadingAction((DownloadingState) state, 0);
                                composer.updateRememberedValue(remembered);
                            }
                            final ValueSupplier circularProgress = (ValueSupplier) remembered;
                            final Modifier indicatorModifier = Sizes.size(base, 48.0F);
                            final CompositionLocal themeLocal = ThemeLocals.localTheme;
                            ProgressKt.circular(circularProgress, indicatorModifier, ((Theme) composer.consume(themeLocal)).primary, 0L, 0, 0.0F, composer, 3120);
                            SpacerKt.spacer(composer, Sizes.height(base, 12.0F));
                            final String title = StringResources.stringResource(R.string.downloading, composer);
                            final long titleSize = TextUnits.sp(16);
                            final FontWeight bold = FontWeight.bold;
                            TextKt.text(title, null, ((Theme) composer.consume(themeLocal)).onSurface, titleSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            SpacerKt.spacer(composer, Sizes.height(base, 8.0F));
                            final boolean changedAgain = composer.changedInstance(state);
                            Object rememberedLinear = composer.rememberedValue();
                            if (changedAgain || rememberedLinear == empty) {
                                rememberedLinear = new DownloadingAction((DownloadingState) state, 1);
                                composer.updateRememberedValue(rememberedLinear);
                            }
                            final ValueSupplier linearProgress = (ValueSupplier) rememberedLinear;
                            final Modifier barModifier = Sizes.height(Sizes.fillMaxWidth, 6.0F);
                            final long primaryColor = ((Theme) composer.consume(themeLocal)).primary;
                            final long trackColor = ((Theme) composer.consume(themeLocal)).outlineVariant;
                            Object stopIndicator = composer.rememberedValue();
                            // Remembered with no key: the SharedLambdas(9) object is created the
                            // first time this slot composes and reused after that.
                            if (stopIndicator == empty) {
                                stopIndicator = new SharedLambdas(9);
                                composer.updateRememberedValue(stopIndicator);
                            }
                            ProgressKt.linear(linearProgress, barModifier, primaryColor, trackColor, 0.0F, (ActionRunner) stopIndicator, composer, 1572912);
                            SpacerKt.spacer(composer, Sizes.height(base, 4.0F));
                            // The percent text is the raw field followed by "%", so percent 42
                            // gives "42%"; no range check is applied here.
                            final String percentText = ((DownloadingState) state).percent + "%";
                            final long percentSize = TextUnits.sp(14);
                            TextKt.text(percentText, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, percentSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    3072, 0, 131058);
                            composer.endGroup(false);
                        }
                        else if (state instanceof DownloadedState) {
                            // Download-complete layout: a success icon and a bold title, both
                            // formatted with the downloaded version, then a hint, an install
                            // button and a close button.
                            composer.startReplaceGroup(1344505863);
                            final ImageVector icon = UiKit.checkCircleIcon();
                            final String version = ((DownloadedState) state).info.version;
                            // The same downloaded_fmt text serves as both the icon description and
                            // the title, with the version as its only argument.
                            final String description = StringResources.stringResourceFormatted(R.string.downloaded_fmt, new Object[]{version}, composer);
                            final Modifier iconModifier = Sizes.size(base, 48.0F);
                            final CompositionLocal themeLocal = ThemeLocals.localTheme;
                            VectorPainterKt.icon(icon, description, iconModifier, ((Theme) composer.consume(themeLocal)).success, composer, 384, 0);
                            SpacerKt.spacer(composer, Sizes.height(base, 12.0F));
                            final String title = StringResources.stringResourceFormatted(R.string.downloaded_fmt, new Object[]{version}, composer);
                            final long titleSize = TextUnits.sp(16);
                            final FontWeight bold = FontWeight.bold;
                            TextKt.text(title, null, ((Theme) composer.consume(themeLocal)).onSurface, titleSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            SpacerKt.spacer(composer, Sizes.height(base, 8.0F));
                            final String hint = StringResources.stringResource(R.string.downloaded_hint, composer);
                            final long hintSize = TextUnits.sp(14);
                            TextKt.text(hint, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, hintSize, null, 0L, null, TextUnits.sp(20), 0, false, 0, 0, null,
                                    composer, 3072, 6, 130034);
                            SpacerKt.spacer(composer, Sizes.height(base, 16.0F));
                            final boolean checkerChanged = composer.changedInstance(checker);
                            final Context context = this.context;
                            // The install action depends on both checker and context, so a change
                            // in either one rebuilds it. Using | rather than || means
                            // changedInstance(context) is still called when the checker changed,
                            // which keeps the composer's change tracking in step across
                            // compositions.
                            final boolean changed = checkerChanged | composer.changedInstance(context);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                // InstallAction is built with selector 2 and also captures the
                                // dispatcher.
                                remembered = new InstallAction(checker, context, this.dispatcher, 2);
                                composer.updateRememberedValue(remembered);
                            }
                            UiKit.button((ValueSupplier) remembered, Sizes.height(Sizes.fillMaxWidth, 48.0F), false, Shapes.rounded(12.0F), null, null, null, null, UpdateDialogSlots.installContent,
                                    composer, 805306416, 500);
                            SpacerKt.spacer(composer, Sizes.height(base, 8.0F));
                            // The close button calls onDismiss directly.
                            UiKit.textButton(onDismiss, null, false, null, null, null, UpdateDialogSlots.closeContent, composer, 805306368, 510);
                            composer.endGroup(false);
                        }
                        else {
                            // For a state outside the known set, this opens and closes an empty
                            // group, calls noWhenBranchMatched and returns null instead of Unit.
                            if (!(state instanceof FailedState)) {
                                composer.startReplaceGroup(-1896541153);
                                composer.endGroup(false);
                                WhenBranches.noWhenBranchMatched();
                                return null;
                            }
                            // Failure layout: an error icon in the error colour, the
                            // download_failed title, a message line, then a retry-download button.
                            composer.startReplaceGroup(1346856221);
                            ImageVector errorIcon = ComposeUtils.errorIcon;
                            // Builds the error icon once and caches it
                            if (errorIcon == null) {
                                final PathBuilder builder = new PathBuilder("Filled.Error", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                final int fillType = VectorDefaults.defaultFillType;
                                final SolidColor fill = new SolidColor(Color.BLACK);
                                final PathData path = new PathData(1);
                                // Draws a circle of radius 10 centred at (12,12) from one cubic
                                // and three reflected cubics, then a 2 by 2 square spanning x 11
                                // to 13 and y 15 to 17, and a bar running from y 7 to 13.
                                path.moveTo(12.0F, 2.0F);
                                path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                                path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                                path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                                path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                                path.close();
                                path.moveTo(13.0F, 17.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(-2.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineToRelative(2.0F);
                                path.close();
                                path.moveTo(13.0F, 13.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.lineTo(11.0F, 7.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineToRelative(6.0F);
                                path.close();
                                PathBuilder.addPath(builder, path.nodes, fill);
                                errorIcon = builder.build();
                                // Cached statically in the same way as the warning icon, but held
                                // in ComposeUtils rather than StringResources.
                                ComposeUtils.errorIcon = errorIcon;
                            }
                            final String description = StringResources.stringResource(R.string.download_failed, composer);
                            final Modifier iconModifier = Sizes.size(base, 48.0F);
                            final CompositionLocal themeLocal = ThemeLocals.localTheme;
                            VectorPainterKt.icon(errorIcon, description, iconModifier, ((Theme) composer.consume(themeLocal)).error, composer, 384, 0);
                            SpacerKt.spacer(composer, Sizes.height(base, 12.0F));
                            final String title = StringResources.stringResource(R.string.download_failed, composer);
                            final long titleSize = TextUnits.sp(16);
                            final FontWeight bold = FontWeight.bold;
                            TextKt.text(title, null, ((Theme) composer.consume(themeLocal)).onSurface, titleSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    199680, 0, 131026);
                            SpacerKt.spacer(composer, Sizes.height(base, 4.0F));
                            // This group wraps the conditional stringResource call, so the slot
                            // layout stays the same whether the message itself or the fallback
                            // text is used.
                            composer.startReplaceGroup(-1896189260);
                            final String message = ((FailedState) state).message;
                            // A blank message falls back to the check_failed_hint text; a
                            // non-blank message such as "timeout" is shown as it is.
                            final String messageText = Strings.isBlank(message) ? StringResources.stringResource(R.string.check_failed_hint, composer) : message;
                            composer.endGroup(false);
                            final long messageSize = TextUnits.sp(14);
                            TextKt.text(messageText, null, ((Theme) composer.consume(themeLocal)).onSurfaceVariant, messageSize, null, 0L, new TextStyleSpec(3), 0L, 0, false, 0, 0, null,
                                    composer, 3072, 0, 130546);
                            SpacerKt.spacer(composer, Sizes.height(base, 16.0F));
                            final boolean changed = composer.changedInstance(checker);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                remembered = new UpdateDialogAction(checker, 2);
                                composer.updateRememberedValue(remembered);
                            }
                            // The retry-download button uses UpdateDialogAction with selector 2,
                            // the same action class as download (selector 0) and retry-check
                            // (selector 1).
                            UiKit.button((ValueSupplier) remembered, Sizes.height(Sizes.fillMaxWidth, 48.0F), false, Shapes.rounded(12.0F), null, null, null, null, UpdateDialogSlots.retryDownloadContent,
                                    composer, 805306416, 500);
                            composer.endGroup(false);
                        }
                    }
                    // Closes the column node opened before the state branches; the state branches
                    // close their own replace groups with false instead.
                    composer.endGroup(true);
                }
                else {
                    // On the skip path the previously emitted column stays, and the checker's
                    // state is not read.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Captcha branch, reached for variant 1 and for any variant value other than 0.
            default: {
                // These casts match the captcha constructor: subject is the HCaptchaConfig and
                // payload the ActionRunner that receives the result.
                final HCaptchaConfig config = (HCaptchaConfig) subject;
                final ActionRunner onResult = (ActionRunner) payload;
                final Composer composer = (Composer) o;
                final int intValue = (Integer) o1;
                // Uses the same low-two-bit skip rule as the update branch.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    final EmptyModifier base = EmptyModifier.INSTANCE;
                    // Uses the same column setup as the update branch: 20 padding, top
                    // arrangement, horizontal centring, and the identical create-or-reuse and
                    // setter sequence.
                    final Modifier padded = ComposeUtils.padding(base, 20.0F);
                    final HorizontalAlignment alignment = Alignments.centerHorizontally;
                    final ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, alignment, composer, 48);
                    final long keyHash = composer.compoundKeyHash;
                    final int hash = (int) (keyHash ^ keyHash >>> 32);
                    final CompositionLocalMap locals = composer.currentLocals();
                    final Modifier materialized = ComposedModifierKt.materialize(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    final NodeFactory factory = NodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    // The setters are held in locals because the box and row nodes below apply
                    // them again.
                    final NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    Updater.set(setMeasurePolicy, composer, columnPolicy);
                    final NodeSetter setLocalMap = NodeSetters.setLocalMap;
                    Updater.set(setLocalMap, composer, locals);
                    final NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                    if (composer.inserting || !UiKit.areEqual(composer.rememberedValue(), hash)) {
                        Composables.applyCompositeKeyHash(hash, composer, hash, setKeyHash);
                    }
                    final NodeSetter setModifier = NodeSetters.setModifier;
                    Updater.set(setModifier, composer, materialized);
                    final String title = StringResources.stringResource(R.string.captcha_title, composer);
                    final FontWeight bold = FontWeight.bold;
                    final CompositionLocal styleLocal = CaptchaTheme.localStyle;
                    // The title and body text styles come from the CaptchaStyle provided through
                    // CaptchaTheme.localStyle, while their colours still come from the app theme.
                    final TextStyle titleStyle = ((CaptchaStyle) composer.consume(styleLocal)).titleStyle;
                    final CompositionLocal themeLocal = ThemeLocals.localTheme;
                    TextKt.text(title, null, ((Theme) composer.consume(themeLocal)).onSurface, 0L, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0,
                            65498);
                    final String description = StringResources.stringResource(R.string.captcha_desc, composer);
                    final TextStyle bodyStyle = ((CaptchaStyle) composer.consume(styleLocal)).bodyStyle;
                    final long descriptionColor = ((Theme) composer.consume(themeLocal)).onSurfaceVariant;
                    // The description is padded with the values 4 and 12 before the captcha box.
                    TextKt.text(description, ComposeUtils.paddingDefault(base, 0.0F, 4.0F, 0.0F, 12.0F, 5), descriptionColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                            composer, 48, 0, 65528);
                    final FillModifier fillWidth = Sizes.fillMaxWidth;
                    // A full-width box of fixed height 140 with top-start alignment hosts the
                    // captcha view; it repeats the node-open and setter sequence with its own
                    // folded key hash.
                    final Modifier boxModifier = Sizes.height(fillWidth, 140.0F);
                    final MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false);
                    final long boxKeyHash = composer.compoundKeyHash;
                    final int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                    final CompositionLocalMap boxLocals = composer.currentLocals();
                    final Modifier boxMaterialized = ComposedModifierKt.materialize(composer, boxModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        // The box node is created from the same factory as the column.
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, boxPolicy);
                    Updater.set(setLocalMap, composer, boxLocals);
                    if (composer.inserting || !UiKit.areEqual(composer.rememberedValue(), boxHash)) {
                        Composables.applyCompositeKeyHash(boxHash, composer, boxHash, setKeyHash);
                    }
                    Updater.set(setModifier, composer, boxMaterialized);
                    // The captcha callback is rebuilt when onResult, context or onDismiss changes,
                    // or when the slot is empty. The three checks are joined with |, so every
                    // change check runs on each pass; the dispatcher is captured but is not a key.
                    final boolean resultChanged = composer.changed(onResult);
                    final Context context = this.context;
                    final boolean contextChanged = resultChanged | composer.changedInstance(context);
                    final ValueSupplier onDismiss = this.onDismiss;
                    final boolean changed = contextChanged | composer.changed(onDismiss);
                    final Object remembered = composer.rememberedValue();
                    final Dispatcher dispatcher = this.dispatcher;
                    Object callback;
                    Dispatcher callbackDispatcher;
                    // Both arms set callbackDispatcher to dispatcher, and the cancel wrapper below
                    // uses it.
                    if (!changed && remembered != empty) {
                        callback = remembered;
                        callbackDispatcher = dispatcher;
                    }
                    else {
                        // CaptchaAction is built with selector 2 and captures the result callback,
                        // context, onDismiss and dispatcher.
                        callback = new CaptchaAction(onResult, context, onDismiss, callbackDispatcher = dispatcher, 2);
                        composer.updateRememberedValue(callback);
                    }
                    // The captcha view receives the config and the remembered callback; the
                    // endGroup(true) that follows closes the box node.
                    UiKit.captchaView(config, (ActionRunner) callback, composer, 0);
                    composer.endGroup(true);
                    // A full-width row with 8 of padding, end-aligned and vertically centred,
                    // holding only the cancel button.
                    final Modifier rowModifier = ComposeUtils.paddingDefault(fillWidth, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                    final RowMeasurePolicy rowPolicy = Rows.rowMeasurePolicy(Arrangements.end, Alignments.centerVertically, composer, 6);
                    final long rowKeyHash = composer.compoundKeyHash;
                    // Folds the row's key hash the same way as the column's and the box's.
                    final int rowHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                    final CompositionLocalMap rowLocals = composer.currentLocals();
                    final Modifier rowMaterialized = ComposedModifierKt.materialize(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, rowPolicy);
                    Updater.set(setLocalMap, composer, rowLocals);
                    if (composer.inserting || !UiKit.areEqual(composer.rememberedValue(), rowHash)) {
                        Composables.applyCompositeKeyHash(rowHash, composer, rowHash, setKeyHash);
                    }
                    Updater.set(setModifier, composer, rowMaterialized);
                    final boolean dismissChanged = composer.changed(onDismiss);
                    Object rememberedCancel = composer.rememberedValue();
                    // The cancel wrapper is keyed only on onDismiss; it wraps onDismiss together
                    // with the dispatcher, using selector 1.
                    if (dismissChanged || rememberedCancel == empty) {
                        rememberedCancel = new ActionRunnerWrapper(onDismiss, callbackDispatcher, 1);
                        composer.updateRememberedValue(rememberedCancel);
                    }
                    // The cancel label comes from ActionState.captchaCancelContent.
                    UiKit.textButton((ValueSupplier) rememberedCancel, null, false, null, null, null, ActionState.captchaCancelContent, composer, 805306368, 510);
                    // The first endGroup closes the row node and the second closes the outer
                    // column; the box was already closed after the captcha view.
                    composer.endGroup(true);
                    composer.endGroup(true);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
