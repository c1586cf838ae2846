/*
 * read takes the sink to fill and a byte budget; timeout gives the deadline that governs those
 * reads.
 */
package unnamed;

/**
 * A source of body bytes with its own deadline.
 */
public interface DataSource {
    Deadline timeout();

    long read(DataBuffer sink, long byteCount);
}
