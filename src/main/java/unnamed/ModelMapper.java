/*
 * Casts each entry to ModelInfo, looks up its capabilities through ModelCatalogKt, and builds a
 * ListedModel with the flags true and false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Maps one fetched entry to a model list row; kind 16: a model the LAN server lists becomes that LAN model's row. */
public final class ModelMapper implements Function1<Object, Object> {
    public final byte kind;

    public ModelMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entry) {
        // A non-ModelInfo entry throws ClassCastException.
        ModelInfo model = (ModelInfo) entry;
        return new ListedModel(model, ModelCatalogKt.capabilitiesOf(model), true, false);
    }
}
