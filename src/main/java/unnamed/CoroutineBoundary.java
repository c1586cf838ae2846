package unnamed;

/** A class whose simple name marks artificial coroutine stack frames. */
public class CoroutineBoundary {
}
