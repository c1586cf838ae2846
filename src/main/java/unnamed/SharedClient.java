/*
 * Declares a closeable coroutine scope whose volatile refCount lets holders count themselves in
 * and out; subclasses supply close.
 */
package unnamed;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineScope;

/** A client shared by several holders: refCount counts them (through ClientRefCounter.REF_COUNT); the last one closes it. */
public abstract class SharedClient implements Closeable, CoroutineScope {
    public volatile int refCount;

    @Override
    public abstract void close();
}
