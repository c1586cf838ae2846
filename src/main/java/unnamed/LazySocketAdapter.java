/*
 * Builds its TLS socket adapter on first use and forwards every call to it, or acts as unsupported
 * when the factory returns null. The lock on delegate() keeps the factory to a single call even
 * when threads race.
 */
package unnamed;

import java.io.EOFException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okio.ByteString;

/**
 * Asks its factory for the real adapter once, on first use; it is supported only if the factory
 * gives one.
 */
public final class LazySocketAdapter implements TlsSocketAdapter {
    public final CacheFactory factory;
    /**
     * Separate from delegate so that a null result also counts as created and is not asked for
     * again.
     */
    private boolean created;
    private TlsSocketAdapter delegate;

    public LazySocketAdapter(CacheFactory factory) {
        this.factory = factory;
    }

    private synchronized TlsSocketAdapter delegate() {
        if (!created) {
            delegate = (TlsSocketAdapter) factory.create();
            created = true;
        }
        return delegate;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        TlsSocketAdapter adapter = delegate();
        // Without an adapter no socket matches.
        return adapter != null && adapter.matchesSocket(sslSocket);
    }

    @Override
    public String selectProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        TlsSocketAdapter adapter = delegate();
        // Returns null, meaning no protocol was chosen, when there is no adapter.
        return adapter != null ? adapter.selectProtocol(sslSocket) : null;
    }

    @Override
    public boolean isSupported() {
        return delegate() != null;
    }

    @Override
    public void configureSocket(SSLSocket sslSocket, String host, List protocols, ByteString rootCertificates)
            throws EOFException, NoSuchMethodException {
        TlsSocketAdapter adapter = delegate();
        // Without an adapter the socket is left as it is.
        if (adapter != null) {
            adapter.configureSocket(sslSocket, host, protocols, rootCertificates);
        }
    }
}
