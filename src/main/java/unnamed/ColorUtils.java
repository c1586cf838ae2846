/*
 * Holds render property keys for images and two small adapters: one makes a serializer accept
 * null, the other runs a flow's collect.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** Render property keys of images. */
public final class ColorUtils {
    /**
     * Each key is a separate Prop made once at class load and named by its string.
     */
    public static final Prop SOURCE = new Prop("image-destination");
    public static final Prop FLAG = new Prop("image-replacement-text-is-link");
    public static final Prop SIZE = new Prop("image-size");

    private ColorUtils() {
    }

    /** The serializer, taking null too (kotlinx's nullable). */
    public static KSerializer nullable(KSerializer serializer) {
        // The nullable form comes from kotlinx's getNullable and is then wrapped in
        // DelegatingSerializer.
        return new DelegatingSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer));
    }

    /** Collects the flow into the collector (a bound reference to the flow's collect). */
    public static Object emitInto(CollectScope flow, ActionSink collector, Resumable continuation) {
        return flow.collect(collector, continuation);
    }
}
