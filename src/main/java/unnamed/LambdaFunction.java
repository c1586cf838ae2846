package unnamed;

public interface LambdaFunction {
    Object invoke(Object argument);
}
