package unnamed;

import kotlin.Unit;

/** The renamed build's name for kotlin.Unit: {@code l32.a} is {@link Unit#INSTANCE}. */
public final class l32 {
    public static final Unit a = Unit.INSTANCE;

    private l32() {
    }
}
