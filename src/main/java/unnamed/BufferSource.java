package unnamed;

/** A source already holding its bytes. */
public interface BufferSource extends ByteReadSource {
}
