package unnamed;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

/** Maps one fetched entry to a model list row; kind 16: a model id a LAN provider lists becomes that LAN model's row. */
public final class ModelMapper implements Function1<Object, Object> {
    public final byte kind;

    public ModelMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entry) {
        String modelId = (String) entry;
        return new ListedModel(new ModelInfo(modelId, modelId, false, false, false, 0L, true, true, false), Collections.emptySet(), true, false);
    }
}
