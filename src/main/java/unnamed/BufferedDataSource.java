/*
 * Wraps an upstream source; the timeout is the upstream's own deadline, so both share one timing
 * limit.
 */
package unnamed;

/**
 * A body source that buffers what it reads from its upstream source.
 */
public abstract class BufferedDataSource implements DataSource {
    public final DataSource upstream;

    protected BufferedDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public Deadline timeout() {
        return upstream.timeout();
    }
}
