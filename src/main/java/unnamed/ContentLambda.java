/*
 * Composes one box-layout node whose modifier applies a surface style, a semantics layer and a
 * pointer-input handler, then runs the theme block as its content. The constructor captures the
 * surface parameters; invoke receives the composer and change flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda extends Lambda implements TwoArgFunction {
    public final long color;
    public final UiModifier contentPainter;
    public final BorderSpec contentScale;
    public final float offset;
    public final SurfaceShape placeholder;
    public final float saturation;
    public final ComposableBlock theme;

    public ContentLambda(UiModifier contentPainter, SurfaceShape placeholder, long color, float saturation, BorderSpec contentScale, float offset, ComposableBlock theme) {
        super(2);
        this.contentPainter = contentPainter;
        this.placeholder = placeholder;
        this.color = color;
        this.saturation = saturation;
        this.contentScale = contentScale;
        this.offset = offset;
        this.theme = theme;
        // Arity 2 matches invoke's composer and change-flag arguments.
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two change bits equal 2 and the composer is skipping, the whole group is
        // skipped and the node keeps its previous content.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long resolvedColor = SurfaceHelpers.resolveColor(this.color, this.saturation, composer);
            // offset is converted to pixels with the density read from the composition before
            // being handed to the surface.
            float offsetPx = ((Density) composer.consume(CompositionLocals.density)).toPx(this.offset);
            UiModifier surface = SemanticsModifiers.semantics(SurfaceHelpers.applySurface(this.contentPainter, this.placeholder, resolvedColor, this.contentScale, offsetPx), false, SemanticsLambda.emptyProperties);
            InputBlock inputBlock = new InputBlock(2, null, 3);
            // Pointer input is keyed on Unit, a constant key.
            UiModifier modifier = surface.then(new PointerInputElement(Unit.INSTANCE, null, new PointerInputHandler(inputBlock), 6));
            LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.defaultAlignment, true);
            int compoundKeyHash = ComposerKeys.currentCompositeKeyHash(composer);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            NodeFunction factory = UiNodeFunctions.factory;
            composer.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is reused
            // and only updated.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(UiNodeFunctions.setMeasurePolicy, composer, policy);
            NodeUpdater.update(UiNodeFunctions.setLocalMap, composer, localMap);
            NodeLambda setKeyHash = UiNodeFunctions.setCompositeKeyHash;
            // The key hash is written only for a new node or when it differs from the remembered
            // value.
            if (composer.inserting || !PrimitiveCompare.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                KeyHashUpdater.applyKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            NodeUpdater.update(UiNodeFunctions.setModifier, composer, materialized);
            // theme runs inside the node before end closes it, so its content becomes the node's
            // children.
            this.theme.invoke(composer, 0);
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
