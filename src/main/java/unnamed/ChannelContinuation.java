package unnamed;

/**
 * A channel's waiting writer, resumed when there is room.
 */
public interface ChannelContinuation extends Resumable {
}
