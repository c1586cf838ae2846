package unnamed;

/** A frame of a suspended call chain (Kotlin's CoroutineStackFrame); b() is the caller's frame. */
public interface CoroutineFrame {
    CoroutineFrame callerFrame();
}
