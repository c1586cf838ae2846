package unnamed;

/**
 * The protocol version a response came with.
 */
public interface ExtraData {
}
