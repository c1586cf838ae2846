package unnamed;

/**
 * Adds no members, so it behaves exactly like ChannelBase.
 */
public final class EmptyExtension extends ChannelBase {}
