/*
 * Subclasses turn a trust manager into the ChainCleaner that checks chains against its roots.
 */
package unnamed;

import javax.net.ssl.X509TrustManager;

/**
 * A platform's TLS helpers: it builds the index of trusted roots used to clean certificate chains.
 */
public abstract class CertificateChainCleanerBase {
    public abstract ChainCleaner buildTrustRootIndex(X509TrustManager trustManager);
}
