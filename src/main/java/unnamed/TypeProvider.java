/*
 * Single-method interface that reports a Class through getType.
 */
package unnamed;

public interface TypeProvider {
    Class getType();
}
