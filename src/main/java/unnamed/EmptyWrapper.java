package unnamed;

/**
 * Declares nothing of its own, so all behavior comes from ChannelBase.
 */
public final class EmptyWrapper extends ChannelBase {
}
