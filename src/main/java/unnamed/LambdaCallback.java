/*
 * A one-method callback that takes one untyped value and returns nothing.
 */
package unnamed;

public interface LambdaCallback {
    void invoke(Object value);
}
