/*
 * A two-argument callback whose behavior is fixed by tag, which only the chosen constructor sets.
 * Tags 0 and 1 parse timestamp extra fields of a zip entry. Each is called with a header id and a
 * data size, reads from the shared source into the element of the three ObjectRef holders, and
 * returns Unit.INSTANCE. On a malformed field it reports through ZipErrors.fail and returns null.
 * Tag 2 is a composable body that turns "state value equals the stored target" into a 0/1
 * fraction, animates it through x93.c and emits a layout node around the content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TaggedFunction extends be1 implements ev0 {
    public final int tag;
    /**
     * Under tag 2 these four fields hold state, config, target and content instead of the
     * timestamp holders and reader, as the third constructor assigns them.
     */
    public final Object modTime;
    public final Object input;
    public final Object accessTime;
    public final Object createTime;

    /**
     * Builds the extended-timestamp parser (tag 1).
     */
    public TaggedFunction(LittleEndianSource input, Ref.ObjectRef modTime, Ref.ObjectRef accessTime, Ref.ObjectRef createTime) {
        super(2);
        this.tag = 1;
        this.input = input;
        this.modTime = modTime;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    @Override
    public final Object j(Object first, Object second) {
        int tag = this.tag;
        Unit unit = Unit.INSTANCE;
        Object input = this.input;
        Object accessTime = this.accessTime;
        Object modTime = this.modTime;
        Object createTime = this.createTime;
        qu0 actionRunner = null;
        // tag 0: NTFS extra field, tag 1: extended timestamp extra field, otherwise composable content
        switch (tag) {
            case 0:
                int intValue = ((Number) first).intValue();
                long longValue = ((Number) second).longValue();
                LittleEndianSource reader = (LittleEndianSource) input;
                Ref.ObjectRef modTimeRef = (Ref.ObjectRef) modTime;
                // Only header id 1 is parsed; any other id is skipped and still counts as success.
                if (intValue == 1) {
                    // A non-null element means an earlier attribute already filled the holders, so a
                    // repeated attribute is rejected rather than overwritten.
                    if (modTimeRef.element == null) {
                        // The size must be exactly 24 because three values are read back to back
                        // through reader.readLongLe(), each filling 8 of the 24 bytes.
                        if (longValue == 24) {
                            modTimeRef.element = reader.readLongLe();
                            ((Ref.ObjectRef) accessTime).element = reader.readLongLe();
                            ((Ref.ObjectRef) createTime).element = reader.readLongLe();
                        } else {
                            ZipErrors.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                            return null;
                        }
                    } else {
                        ZipErrors.fail("bad zip: NTFS extra attribute tag 0x0001 repeated");
                        return null;
                    }
                }
                return unit;
            case 1:
                int intValue2 = ((Number) first).intValue();
                long longValue2 = ((Number) second).longValue();
                LittleEndianSource reader2 = (LittleEndianSource) input;
                Ref.ObjectRef modTimeRef2 = (Ref.ObjectRef) modTime;
                // 21589 is 0x5455, the id that the error text names as the extended timestamp;
                // other ids pass through untouched.
                if (intValue2 == 21589) {
                    if (longValue2 >= 1) {
                        // The flags byte is masked to 0..255 so that bit tests do not see sign
                        // extension.
                        int readByte = reader2.readByte() & 255;
                        boolean hasModTime = (readByte & 1) == 1;
                        boolean hasAccessTime = (readByte & 2) == 2;
                        boolean hasCreateTime = (readByte & 4) == 4;
                        // The required size counts the flags byte plus 4 bytes per present time.
                        // For example, flags 0b101 give 5 for the mod time plus 4 for the create
                        // time, which is 9.
                        long requiredSize = hasModTime ? 5L : 1L;
                        if (hasAccessTime) {
                            requiredSize += 4;
                        }
                        if (hasCreateTime) {
                            requiredSize += 4;
                        }
                        // A declared size larger than required is accepted; bytes beyond the
                        // present times are not read here.
                        if (longValue2 >= requiredSize) {
                            if (hasModTime) {
                                modTimeRef2.element = reader2.readIntLe();
                            }
                            if (hasAccessTime) {
                                ((Ref.ObjectRef) accessTime).element = reader2.readIntLe();
                            }
                            if (hasCreateTime) {
                                ((Ref.ObjectRef) createTime).element = reader2.readIntLe();
                            }
                        } else {
                            ZipErrors.fail("bad zip: extended timestamp extra too short");
                            return null;
                        }
                    } else {
                        ZipErrors.fail("bad zip: extended timestamp extra too short");
                        return null;
                    }
                }
                return unit;
            default:
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                Integer flags = 0;
                // When O returns false the whole body is skipped and composer.R() runs instead.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    t93 state = (t93) modTime;
                    pa3 config = (pa3) accessTime;
                    ra3 style = s90.w;
                    boolean stateFlag = state.g();
                    my holder = state.a;
                    oj empty = q20.a;
                    Object current;
                    // If stateFlag is false, holder.m() is evaluated between kn2.d and kn2.k.
                    // Because kn2.k sits in finally, that pairing holds even if m throws. The
                    // result is cached with h0 and reused until composer.f(state) reports a
                    // change.
                    if (!stateFlag) {
                        composer.W(1666599280);
                        boolean stateChanged = composer.f(state);
                        current = composer.L();
                        if (stateChanged || current == empty) {
                            gw2 snapshot = kn2.b();
                            if (snapshot != null) {
                                actionRunner = snapshot.e();
                            }
                            gw2 entered = kn2.d(snapshot);
                            try {
                                current = holder.m();
                            } finally {
                                kn2.k(snapshot, entered, actionRunner);
                            }
                            composer.h0(current);
                        }
                        composer.p(false);
                    } else {
                        composer.W(1666853325);
                        composer.p(false);
                        current = holder.m();
                    }
                    composer.W(1378811975);
                    // The start fraction is 1.0 when the current value equals the stored target
                    // and 0.0 otherwise.
                    boolean matchesCurrent = Intrinsics.areEqual(current, createTime);
                    Float currentFraction = Float.valueOf(matchesCurrent ? 1.0f : 0.0f);
                    composer.p(false);
                    Float startValue = currentFraction;
                    boolean stateChanged2 = composer.f(state);
                    Object derived = composer.L();
                    if (stateChanged2 || derived == empty) {
                        // Derived values are remembered per state and rebuilt only when the state
                        // changes or nothing is cached yet.
                        derived = vw2.b(new w70(0, state));
                        composer.h0(derived);
                    }
                    Object derivedValue = ((sy2) derived).getValue();
                    composer.W(1378811975);
                    boolean matchesDerived = Intrinsics.areEqual(derivedValue, createTime);
                    Float targetFraction = Float.valueOf(matchesDerived ? 1.0f : 0.0f);
                    composer.p(false);
                    boolean stateChanged3 = composer.f(state);
                    Object derived2 = composer.L();
                    if (stateChanged3 || derived2 == empty) {
                        derived2 = vw2.b(new w70(1, state));
                        composer.h0(derived2);
                    }
                    o93 targetValue = (o93) ((sy2) derived2).getValue();
                    composer.W(955869654);
                    composer.p(false);
                    // The progress object receives the start and target fractions, so it moves
                    // from 0 to 1 when the target becomes current, and the reverse.
                    q93 progress = x93.c(state, startValue, targetFraction, config, style, composer, 0);
                    boolean progressChanged = composer.f(progress);
                    Object remembered = composer.L();
                    // The v70 callback is remembered per progress object and passed to the
                    // modifier through i81.F.
                    if (progressChanged || remembered == empty) {
                        remembered = new v70(progress, 0);
                        composer.h0(remembered);
                    }
                    qu0 callback = (qu0) remembered;
                    dr1 modifier = i81.F(ar1.a, callback);
                    a10 content = (a10) input;
                    jo1 policy = mq.c(v5.h, false);
                    long keyHash = composer.compoundKeyHash;
                    // This folds the 64-bit key into an int by xoring its high half into its low
                    // half.
                    int compoundKey = (int) (keyHash ^ keyHash >>> 32);
                    e72 locals = composer.l();
                    dr1 materialized = ComposedModifierKt.materialize(composer, modifier);
                    k20.d.getClass();
                    NodeFactory factory = NodeSetters.constructor;
                    composer.a0();
                    // When inserting is true the node is created with the factory; otherwise the
                    // existing node is reused through k0.
                    if (composer.inserting) {
                        composer.k(factory);
                    } else {
                        composer.k0();
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, policy);
                    Updater.set(NodeSetters.setLocalMap, composer, locals);
                    NodeSetter setter = NodeSetters.setCompositeKeyHash;
                    // The key is written only while inserting or when the stored value differs
                    // from compoundKey.
                    if (composer.inserting || !Intrinsics.areEqual(composer.L(), compoundKey)) {
                        uy.D(compoundKey, composer, compoundKey, setter);
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized);
                    // The content lambda is called with the target and flags 0, then p(true)
                    // closes the node opened by a0.
                    content.e(createTime, composer, flags);
                    composer.p(true);
                    return unit;
                }
                composer.R();
                return unit;
        }
    }

    /**
     * Builds the NTFS-attribute parser (tag 0).
     */
    public TaggedFunction(Ref.ObjectRef modTime, LittleEndianSource input, Ref.ObjectRef accessTime, Ref.ObjectRef createTime) {
        super(2);
        this.tag = 0;
        this.modTime = modTime;
        this.input = input;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    /**
     * Builds the composable variant (tag 2).
     */
    public TaggedFunction(t93 state, pa3 config, Object target, a10 content) {
        super(2);
        this.tag = 2;
        this.modTime = state;
        this.accessTime = config;
        this.createTime = target;
        this.input = content;
    }
}
