package unnamed;

/** A one-argument function (Kotlin's Function1). */
public interface LambdaFunction extends Function1Compat {
    Object invoke(Object argument);
}
