/*
 * A factory that always answers null, so callers that ask it for an adapter must treat null as
 * none being available.
 */
package unnamed;

/**
 * Supplies no socket adapter: the TLS provider it stands for is not on this platform.
 */
public final class DefaultAdapterProvider {
    public static final CacheFactory FACTORY = new CacheFactory() {
        @Override
        public Object create() {
            return null;
        }
    };

    private DefaultAdapterProvider() {
    }
}
