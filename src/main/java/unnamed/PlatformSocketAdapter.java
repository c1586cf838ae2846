/*
 * Sets and reads ALPN protocols with the standard SSLSocket and SSLParameters calls. It claims
 * every socket and always reports itself supported.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okio.ByteString;

/**
 * ALPN through the platform's own SSLSocket API: kind 1 is the newer platform, kind 0 the
 * standard one.
 */
public final class PlatformSocketAdapter implements TlsSocketAdapter {
    public final byte kind;

    public PlatformSocketAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return true;
    }

    @Override
    public String selectProtocol(SSLSocket sslSocket) {
        String protocol = sslSocket.getApplicationProtocol();
        // The socket gives null before the handshake decides and an empty string when no protocol
        // was agreed; both become null here.
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void configureSocket(SSLSocket sslSocket, String host, List protocols, ByteString rootCertificates) {
        // getSSLParameters returns a copy, so the protocol names take effect only after
        // setSSLParameters writes it back.
        SSLParameters parameters = sslSocket.getSSLParameters();
        String[] names = new String[protocols.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = protocols.get(i).toString();
        }
        parameters.setApplicationProtocols(names);
        sslSocket.setSSLParameters(parameters);
    }
}
