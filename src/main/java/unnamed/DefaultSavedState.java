package unnamed;

/**
 * Declares no members; every behaviour comes from ChannelBase.
 */
public final class DefaultSavedState extends ChannelBase {
}
