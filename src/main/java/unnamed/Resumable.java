/*
 * A one-method interface for handing a result to whatever waits for it; ResumableTask both
 * implements it and calls it on its caller.
 */
package unnamed;

/**
 * Something that can be resumed with a result.
 */
public interface Resumable {
    void resume(Object result);
}
