/*
 * Has one method; each call yields the next long of the implementation's sequence.
 */
package unnamed;

/** A source of random longs. */
public interface RandomEngine {
    long nextLong();
}
