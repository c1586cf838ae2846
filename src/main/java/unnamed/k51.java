package unnamed;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineScope;

/** A client shared by several holders: refCount counts them (through jj0.e); the last one closes it. */
public abstract class k51 implements Closeable, CoroutineScope {
    public volatile int refCount;

    @Override
    public abstract void close();
}
