package unnamed;

/** A source that reads ahead of another one without consuming its bytes. */
public interface PeekSource extends ByteSource {
}
