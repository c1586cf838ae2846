/*
 * A callback that receives one IncomingStream per call; subclasses decide what happens to it.
 */
package unnamed;

/**
 * Told of each stream the peer opens.
 */
public abstract class StreamListener {
    public abstract void apply(IncomingStream stream);
}
