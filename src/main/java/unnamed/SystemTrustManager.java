/*
 * Implements X509TrustManager by delegating every check to the platform default trust manager,
 * which systemTrustManager builds from a TrustManagerFactory initialised with the default key
 * store. The two check methods let a CertificateException from the delegate pass through unchanged
 * and wrap any other GeneralSecurityException raised while building it. getAcceptedIssuers
 * swallows such failures instead of throwing. No state is shared between calls, so each check
 * stands alone.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check defers to the platform default X509 trust manager. A rejected chain surfaces as the
 * CertificateException it raised.
 */
public final class SystemTrustManager implements X509TrustManager {
    public final byte kind;

    public SystemTrustManager(byte b) {
        this.kind = b;
    }

    private final void ignoreClientChain(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void ignoreServerChain(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void ignoreChainCheck(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void ignoreChainVerify(X509Certificate[] x509CertificateArr, String str) {
    }

    // Platform default trust manager backed by the system key store.
    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        // A new factory is built and initialised on every call, so each check repeats the key
        // store lookup.
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast selects the init(KeyStore) overload over init(ManagerFactoryParameters).
        factory.init((KeyStore) null);
        // The first X509TrustManager in the factory's list is used; any later ones are ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when the factory offers no X509 manager; because KeyStoreException is a
        // GeneralSecurityException, the check methods turn it into a CertificateException.
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        switch (this.kind) {
        }
        // Lookup failures are wrapped in CertificateException, so callers only ever see the
        // declared exception type.
        try {
            systemTrustManager().checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            // This clause comes first so a rejected chain is rethrown as it is;
            // CertificateException extends GeneralSecurityException, so the clause below would
            // otherwise wrap it a second time.
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        switch (this.kind) {
        }
        try {
            // Same delegation and exception handling as checkClientTrusted, applied to the
            // server's chain; chain and authType reach the platform manager unchanged.
            systemTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (this.kind) {
        }
        // If the lookup fails, this returns an empty array, never null.
        try {
            // The issuer list is the platform manager's, taken from the default key store.
            return systemTrustManager().getAcceptedIssuers();
        } catch (GeneralSecurityException e) {
            return new X509Certificate[0];
        }
    }
}
