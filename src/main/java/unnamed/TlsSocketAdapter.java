/*
 * Interface for a TLS socket helper. It reports whether it handles a given SSLSocket and is
 * supported, configures a socket for a host and protocol list, and returns a protocol string.
 */
package unnamed;

import java.io.EOFException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okio.ByteString;

public interface TlsSocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    String selectProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    void configureSocket(
            SSLSocket sslSocket,
            String host,
            List protocols,
            ByteString rootCertificates
    ) throws EOFException, NoSuchMethodException;
}
