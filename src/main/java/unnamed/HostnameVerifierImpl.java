/*
 * Checks a TLS host name by delegating to OkHttp's default verifier, which matches it against the
 * peer certificate. The kind is kept but does not change the check.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/** The LAN clients' host name check: as OkHttp's default verifier does it, for both kinds. */
public final class HostnameVerifierImpl implements HostnameVerifier {
    public final byte kind;

    public HostnameVerifierImpl(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
