package unnamed;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0 under the renamed build's name: a() is invoke(). */
public interface nd0 extends Function0 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
