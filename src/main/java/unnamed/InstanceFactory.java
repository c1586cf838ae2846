/*
 * Implementers or lambdas supply create(). Gson calls construct, and the default method routes it
 * straight to create.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

/** Gson's object constructor whose implementations make the instance in create(). */
public interface InstanceFactory extends ObjectConstructor<Object> {
    Object create();

    @Override
    default Object construct() {
        return create();
    }
}
