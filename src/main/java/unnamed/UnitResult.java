package unnamed;

import kotlin.Unit;

/** kotlin.Unit under the renamed build's name (UnitResult.INSTANCE == Unit.INSTANCE). */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
