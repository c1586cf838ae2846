/*
 * Lets code walk a suspended call chain outward one frame at a time, and a null caller ends the
 * walk.
 */
package unnamed;

/** A frame of a suspended call chain (Kotlin's CoroutineStackFrame); callerFrame() is the caller's frame. */
public interface CoroutineFrame {
    CoroutineFrame callerFrame();
}
