package unnamed;

/** A renamed-build class whose simple name marks artificial coroutine stack frames. */
public class CoroutineBoundary {
}
