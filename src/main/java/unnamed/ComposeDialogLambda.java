/*
 * Holds one callback class whose behaviour is chosen by the integer given at construction, so a
 * single class serves many small UI content blocks. Each call casts its second argument to Composer
 * and its third to Integer, passes bit 0 and a bit-4 test to composer.O, and then either passes
 * content through the composer or calls composer.R() and emits nothing. Most cases emit one text
 * label through TextKt.text. Cases 14 to 16 build rows with icons or a list of label/value pairs,
 * and case 18 adds a gap and a hint. Every path returns the same Unit.INSTANCE value, and the
 * receiver argument is never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.orangeway.iptv.R;

import java.util.ArrayList;

/**
 * The only per-instance state is the final caseIndex. Case 14 reads
 * UpdateInstaller.updateAvailable, and case 15 reads and fills the static ud3.b.
 */
public final class ComposeDialogLambda implements fv0 {
    /**
     * Selects a switch branch in e. Values 0 to 22 pick a dedicated case, and any other value,
     * including negatives, falls through to the default branch, which renders the show_all string.
     */
    public final int caseIndex;

    /**
     * There is no range check: any int is accepted, and an out-of-range value only selects the
     * default branch.
     */
    public ComposeDialogLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * receiver is ignored. composerObject must be a Composer and changedObject a non-null Integer;
     * otherwise the casts throw ClassCastException or the unboxing throws NullPointerException.
     * Each branch repeats the same two casts.
     */
    @Override
    public final Object e(Object receiver, Object composerObject, Object changedObject) {
        // Fetched before the switch so that every branch, including the ones that skip, returns
        // this same value at the end.
        Unit unit = Unit.INSTANCE;
        // Starting modifier shared by the padded rows of cases 14 to 16, the inner box of case 14,
        // and the gap and hint modifiers in cases 14, 15 and 18.
        ar1 baseModifier = ar1.a;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // composer.O receives bit 0 of the flags, plus whether bits 0 and 4 together
                // differ from exactly 16. For example, 16 gives 17 & 16 = 16, so the second
                // argument is false, while 17 or 0 make it true. Only a true result emits the
                // label; every later case uses this same gate.
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    // A hard-coded literal rather than an R.string lookup, so stringResource is not called
                    // and the text does not follow resource-based locale changes. This case and
                    // case 1 also pass 6 where most label cases pass 0.
                    TextKt.text("去开启", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                // Reached only when O returns false. Nothing is emitted, and the method still
                // returns unit.
                composer.R();
                break;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text("取消", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    // Unlike the plain label cases, the fourth argument is TextUnits.sp(16) instead of
                    // 0L, and the trailing ints change with it. The 0 becomes 3072, and the mask
                    // 131070 becomes 131062; these differ by exactly 8. Cases 5 and 7 use the same
                    // trio, so an edit to one usually belongs in all three.
                    TextKt.text(StringResources.stringResource(R.string.update_now, composer), null, 0L, TextUnits.sp(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                    break;
                }
                composer.R();
                break;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    // Shows the same later label as case 6. The two are separate indexes, so a
                    // change meant for both has to be made twice.
                    TextKt.text(StringResources.stringResource(R.string.later, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    // Cases 4, 7 and 11 all show retry, but only case 7 passes the extra TextUnits.sp(16)
                    // argument with 3072 and 131062.
                    TextKt.text(StringResources.stringResource(R.string.retry, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.install, composer), null, 0L, TextUnits.sp(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                    break;
                }
                composer.R();
                break;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.later, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.retry, composer), null, 0L, TextUnits.sp(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                    break;
                }
                composer.R();
                break;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    // Cases 8 to 13 and 17 follow the plain label shape: a resource string, all
                    // other arguments left as 0, null or false, and mask 131070.
                    TextKt.text(StringResources.stringResource(R.string.feedback_clear, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.ok, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.captcha_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.retry, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 12: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.reset_default, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 13: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.save_settings, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 14: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (intValue & 17) != 16)) {
                    // Outer row: the base modifier is padded by 16 and measured by the policy from
                    // sk2.a, which is built with alignment v5.r and flag 48.
                    dr1 paddedModifier = f22.A(baseModifier, 16.0F);
                    dp alignment = v5.r;
                    tk2 measurePolicy = sk2.a(fv2.a, alignment, composer, 48);
                    long hashSource = composer.compoundKeyHash;
                    // Folds the 64-bit composer.compoundKeyHash into an int by XOR of its high and
                    // low halves. For example, 0x1_00000002 gives 2 ^ 1 = 3. The value is read
                    // before a0 is called, and the inner box repeats the same fold on a fresh read.
                    int keyHash = (int) (hashSource ^ hashSource >>> 32);
                    e72 localMap = composer.l();
                    // ComposedModifierKt.materialize combines the composer with the padded
                    // modifier. Its result, not paddedModifier itself, is what setModifier later
                    // receives.
                    dr1 materializedModifier = ComposedModifierKt.materialize(composer, paddedModifier);
                    NodeFactory nodeFactory = NodeSetters.constructor;
                    composer.a0();
                    // After a0, composer.inserting chooses between k(nodeFactory) and k0(). The
                    // setters that follow run on both paths.
                    if (composer.inserting) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    NodeSetter setPolicy = NodeSetters.setMeasurePolicy;
                    // The policy, locals and modifier setters run on every call through
                    // Updater.set, while the key-hash setter is guarded below.
                    Updater.set(setPolicy, composer, measurePolicy);
                    NodeSetter setLocals = NodeSetters.setLocalMap;
                    Updater.set(setLocals, composer, localMap);
                    NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                    // uy.D runs only when inserting is true or when
                    // Intrinsics.areEqual(composer.L(), keyHash) is false, so a matching hash is
                    // not written again.
                    if (composer.inserting || !Intrinsics.areEqual(composer.L(), keyHash)) {
                        uy.D(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeSetter setModifier = NodeSetters.setModifier;
                    Updater.set(setModifier, composer, materializedModifier);
                    // The leading icon comes from vr2.c() and is tinted with field a of the ty
                    // read through colorLocal. Its description is the same check_update string
                    // used as the title.
                    i31 leadingIcon = vr2.c();
                    String iconDescription = StringResources.stringResource(R.string.check_update, composer);
                    qi0 colorLocal = vy.a;
                    VectorPainterKt.icon(leadingIcon, iconDescription, null, ((ty) composer.j(colorLocal)).a, composer, 0, 4);
                    // SpacerKt.spacer with rv2.l(baseModifier, 12) sits between the icon and the
                    // title; case 15 does the same.
                    SpacerKt.spacer(composer, rv2.l(baseModifier, 12.0F));
                    String title = StringResources.stringResource(R.string.check_update, composer);
                    w63 titleStyle = ((ub3) composer.j(vb3.a)).h;
                    TextKt.text(title, null, ((ty) composer.j(colorLocal)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530);
                    // The same nf1(1.0F, true) element as in case 15, placed between the title and
                    // the trailing content.
                    SpacerKt.spacer(composer, new nf1(1.0F, true));
                    // Inner box: it uses the policy from mq.c(v5.h, false) and the unpadded base
                    // modifier, and goes through the same a0, inserting check, setter and key-hash
                    // sequence as the outer row. It holds the trailing icon and, when shown, the
                    // badge.
                    jo1 innerPolicy = mq.c(v5.h, false);
                    long innerHashSource = composer.compoundKeyHash;
                    int innerKeyHash = (int) (innerHashSource ^ innerHashSource >>> 32);
                    e72 innerLocalMap = composer.l();
                    dr1 innerModifier = ComposedModifierKt.materialize(composer, baseModifier);
                    composer.a0();
                    if (composer.inserting) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    Updater.set(setPolicy, composer, innerPolicy);
                    Updater.set(setLocals, composer, innerLocalMap);
                    if (composer.inserting || !Intrinsics.areEqual(composer.L(), innerKeyHash)) {
                        uy.D(innerKeyHash, composer, innerKeyHash, setKeyHash);
                    }
                    Updater.set(setModifier, composer, innerModifier);
                    // innerScope supplies the badge alignment through innerScope.j(v5.j) below.
                    v5 innerScope = v5.B;
                    // The trailing icon Icons.CHEVRON has no description and uses color field s;
                    // case 15 draws the same icon.
                    VectorPainterKt.icon(Icons.CHEVRON, null, null, ((ty) composer.j(colorLocal)).s, composer, 48, 4);
                    // Badge dot shown while an update is available.
                    if ((Boolean) UpdateInstaller.updateAvailable.getValue()) {
                        // W is called with a different key in each branch, so the badge and
                        // no-badge states are kept apart. Both branches are followed by the same
                        // p(false).
                        composer.W(-1962762878);
                        // The badge is sized 8 through rv2.h, aligned with v5.j inside the inner
                        // box, shaped by nk2.a, and colored with field w of the ty.
                        mq.a(xk3.u(f22.g(rv2.h(innerScope.j(v5.j), 8.0F), nk2.a), ((ty) composer.j(colorLocal)).w, pc1.h_2), composer, 0);
                    } else {
                        composer.W(-2017116635);
                    }
                    // One p(false) follows the W call, and two p(true) calls follow the two a0
                    // calls, innermost first. Adding or removing a nested start here needs a
                    // matching change to these calls.
                    composer.p(false);
                    composer.p(true);
                    composer.p(true);
                    break;
                }
                composer.R();
                break;
            }
            case 15: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    dr1 paddedModifier = f22.A(baseModifier, 16.0F);
                    dp alignment = v5.r;
                    tk2 measurePolicy = sk2.a(fv2.a, alignment, composer, 48);
                    long hashSource = composer.compoundKeyHash;
                    int keyHash = (int) (hashSource ^ hashSource >>> 32);
                    e72 localMap = composer.l();
                    dr1 materializedModifier = ComposedModifierKt.materialize(composer, paddedModifier);
                    NodeFactory nodeFactory = NodeSetters.constructor;
                    composer.a0();
                    if (composer.inserting) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(NodeSetters.setLocalMap, composer, localMap);
                    NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.L(), keyHash)) {
                        uy.D(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(NodeSetters.setModifier, composer, materializedModifier);
                    // Build the icon once and cache it.
                    i31 icon = ud3.b;
                    // ud3.b is a static cache. The first call to reach this point builds the
                    // vector and stores it, and later calls, from any instance, reuse it.
                    if (icon == null) {
                        // The builder gets the name as a plain string and 24.0F four times. Three
                        // filled subpaths are added, each with its own jx2 of the same ny.b color.
                        h31 builder = new h31("Filled.VolunteerActivism", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = se3.a;
                        long fillColor = ny.b;
                        jx2 fill = new jx2(fillColor);
                        ArrayList list = new ArrayList<>(32);
                        list.add(new h62(1.0F, 11.0F));
                        list.add(new n62(4.0F));
                        list.add(new t62(11.0F));
                        list.add(new n62(-4.0F));
                        // closePath is one shared d62.c instance, appended to both the first and
                        // the second list.
                        d62 closePath = d62.c;
                        list.add(closePath);
                        h31.a(builder, list, fill);
                        jx2 secondFill = new jx2(fillColor);
                        ArrayList secondList = new ArrayList<>(32);
                        secondList.add(new h62(16.0F, 3.25F));
                        secondList.add(new e62(16.65F, 2.49F, 17.66F, 2.0F, 18.7F, 2.0F));
                        secondList.add(new e62(20.55F, 2.0F, 22.0F, 3.45F, 22.0F, 5.3F));
                        secondList.add(new m62(0.0F, 2.27F, -2.91F, 4.9F, -6.0F, 7.7F));
                        secondList.add(new m62(-3.09F, -2.81F, -6.0F, -5.44F, -6.0F, -7.7F));
                        secondList.add(new e62(10.0F, 3.45F, 11.45F, 2.0F, 13.3F, 2.0F));
                        secondList.add(new e62(14.34F, 2.0F, 15.35F, 2.49F, 16.0F, 3.25F));
                        secondList.add(closePath);
                        h31.a(builder, secondList, secondFill);
                        jx2 thirdFill = new jx2(fillColor);
                        // The third subpath is built through hz0 methods rather than by adding
                        // node objects directly, except for one f62 node placed straight into its
                        // list a.
                        hz0 pathBuilder = new hz0(1);
                        pathBuilder.j(20.0F, 17.0F);
                        pathBuilder.g(-7.0F);
                        pathBuilder.i(-2.09F, -0.73F);
                        pathBuilder.i(0.33F, -0.94F);
                        pathBuilder.h(13.0F, 16.0F);
                        pathBuilder.g(2.82F);
                        pathBuilder.f(0.65F, 0.0F, 1.18F, -0.53F, 1.18F, -1.18F);
                        pathBuilder.n(0.0F);
                        pathBuilder.f(0.0F, -0.49F, -0.31F, -0.93F, -0.77F, -1.11F);
                        pathBuilder.h(8.97F, 11.0F);
                        // This f62 node goes into pathBuilder.a between the h and n calls, so its
                        // place in the sequence depends on this exact order of statements.
                        f62 node = new f62(7.0F);
                        ArrayList nodes = pathBuilder.a;
                        nodes.add(node);
                        pathBuilder.n(9.02F);
                        pathBuilder.h(14.0F, 22.0F);
                        pathBuilder.i(8.01F, -3.0F);
                        pathBuilder.n(0.0F);
                        pathBuilder.e(22.0F, 17.9F, 21.11F, 17.0F, 20.0F, 17.0F);
                        pathBuilder.d();
                        // The builder's own list a is handed to h31.a only after d() has added its
                        // last step.
                        h31.a(builder, nodes, thirdFill);
                        // builder.b() turns the three subpaths into the i31 that is then cached in
                        // ud3.b and drawn.
                        icon = builder.b();
                        ud3.b = icon;
                    }
                    // The feed_author string serves as both the icon description and the row
                    // title.
                    String iconDescription = StringResources.stringResource(R.string.feed_author, composer);
                    qi0 colorLocal = vy.a;
                    VectorPainterKt.icon(icon, iconDescription, null, ((ty) composer.j(colorLocal)).a, composer, 0, 4);
                    SpacerKt.spacer(composer, rv2.l(baseModifier, 12.0F));
                    String title = StringResources.stringResource(R.string.feed_author, composer);
                    w63 titleStyle = ((ub3) composer.j(vb3.a)).h;
                    TextKt.text(title, null, ((ty) composer.j(colorLocal)).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530);
                    SpacerKt.spacer(composer, new nf1(1.0F, true));
                    VectorPainterKt.icon(Icons.CHEVRON, null, null, ((ty) composer.j(colorLocal)).s, composer, 48, 4);
                    // This single p(true) follows the single a0 of this row; unlike case 14, there
                    // is no inner box or badge.
                    composer.p(true);
                    break;
                }
                composer.R();
                break;
            }
            case 16: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    dr1 paddedModifier = f22.A(baseModifier, 16.0F);
                    // Unlike cases 14 and 15, the policy comes from cz.a, using qj(12, g10(2, 0))
                    // and v5.t, and the result is an ez rather than a tk2.
                    ez measurePolicy = cz.a(new qj(12.0F, new g10(2, (byte) 0)), v5.t, composer, 6);
                    long hashSource = composer.compoundKeyHash;
                    int keyHash = (int) (hashSource ^ hashSource >>> 32);
                    e72 localMap = composer.l();
                    dr1 materializedModifier = ComposedModifierKt.materialize(composer, paddedModifier);
                    NodeFactory nodeFactory = NodeSetters.constructor;
                    composer.a0();
                    if (composer.inserting) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(NodeSetters.setLocalMap, composer, localMap);
                    NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.L(), keyHash)) {
                        uy.D(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(NodeSetters.setModifier, composer, materializedModifier);
                    // Eight label/value rows are emitted, with seven identical pc1.j calls placed
                    // between them. Every label and value comes from R.string except the version
                    // value.
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_app_name_label, composer), StringResources.stringResource(R.string.about_app_name, composer), composer, 0);
                    DividerKt.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    // The version value is the literal "1.0.5", so changing the displayed version
                    // means editing it here. This row also passes 48 where the others pass 0.
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_version_label, composer), "1.0.5", composer, 48);
                    DividerKt.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_type_label, composer), StringResources.stringResource(R.string.about_app_type, composer), composer, 0);
                    DividerKt.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_desc_label, composer), StringResources.stringResource(R.string.about_description, composer), composer, 0);
                    DividerKt.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_features_label, composer), StringResources.stringResource(R.string.about_features, composer), composer, 0);
                    DividerKt.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_tech_label, composer), StringResources.stringResource(R.string.about_tech, composer), composer, 0);
                    DividerKt.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_developer_label, composer), StringResources.stringResource(R.string.about_developer, composer), composer, 0);
                    DividerKt.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    xk3.SettingsPairRow(StringResources.stringResource(R.string.about_license_label, composer), StringResources.stringResource(R.string.about_license, composer), composer, 0);
                    // Follows the a0 call above, as in case 15.
                    composer.p(true);
                    break;
                }
                composer.R();
                break;
            }
            case 17: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.close, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 18: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    // Unlike cases 14 to 16, this case starts no node with a0 and ends with no p
                    // call; it only places a SpacerKt.spacer element of rv2.c(baseModifier, 8)
                    // before the hint.
                    SpacerKt.spacer(composer, rv2.c(baseModifier, 8.0F));
                    String hint = StringResources.stringResource(R.string.us_state_hint, composer);
                    w63 hintStyle = ((ub3) composer.j(vb3.a)).l;
                    long hintColor = ((ty) composer.j(vy.a)).s;
                    // The hint passes a modifier from f22.C(baseModifier, 8, 0, 2), color field s
                    // and style l. Its mask 65528 is the 65530 used by the titles in cases 14 and
                    // 15 with bit value 2 cleared, in step with the non-null second argument and
                    // flag 48.
                    TextKt.text(hint, f22.C(baseModifier, 8.0F, 0.0F, 2), hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 48, 0, 65528);
                    break;
                }
                composer.R();
                break;
            }
            case 19: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    // Cases 19 and 21 render the same save_region label and are otherwise
                    // identical.
                    TextKt.text(StringResources.stringResource(R.string.save_region, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 20: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.clear_filter, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 21: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.save_region, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 22: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.confirm, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            // Handles every caseIndex outside 0 to 22.
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                if (composer.O(intValue & 1, (17 & intValue) != 16)) {
                    TextKt.text(StringResources.stringResource(R.string.show_all, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
        }
        // Returned on every path, whether content was emitted or skipped.
        return unit;
    }
}
