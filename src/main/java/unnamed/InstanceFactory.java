package unnamed;

import com.google.gson.internal.ObjectConstructor;

/** Gson's object constructor under the name its callers give it: create makes the instance. */
public interface InstanceFactory extends ObjectConstructor<Object> {
    Object create();

    @Override
    default Object construct() {
        return create();
    }
}
