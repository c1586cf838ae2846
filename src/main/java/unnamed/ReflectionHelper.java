package unnamed;

import java.lang.reflect.Constructor;

/** Gson's reflection helper: how a constructor is named in its messages. */
public final class ReflectionHelper {
    public static final ReflectionSupport accessor = new ReflectionSupport();

    public static String describeConstructor(Constructor constructor) {
        return com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor);
    }
}
