package unnamed;

import kotlin.reflect.KClass;

/** A Kotlin class reference (KClass) under the renamed build's name. */
public final class ClassRef {
    public final KClass kclass;

    public ClassRef(KClass kclass) {
        this.kclass = kclass;
    }
}
