package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/** kotlin.jvm.internal.Reflection under the renamed build's name. */
public final class hf1 {
    private hf1() {
    }

    /** Reflection.renderLambdaToString: the lambda's text form, as in "(kotlin.Int) -> kotlin.Unit". */
    public static String b(FunctionBase lambda) {
        return Reflection.renderLambdaToString(lambda);
    }

    /** The Kotlin class of the Java class (Reflection.getOrCreateKotlinClass). */
    public static ep a(Class type) {
        return new ep(Reflection.getOrCreateKotlinClass(type));
    }
}
