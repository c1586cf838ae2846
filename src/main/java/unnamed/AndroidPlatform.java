/*
 * Picks the TLS socket adapters that work on the running device and builds the certificate-chain
 * cleaner for a trust manager. The constructor gathers up to five candidates: a platform adapter
 * only when SDK_INT is 37 or higher, a second platform adapter and three lazily created adapters.
 * It drops nulls and keeps, in candidate order, those whose isSupported returns true.
 * buildTrustRootIndex prefers a cleaner backed by X509TrustManagerExtensions and otherwise indexes
 * the trust manager's accepted issuers.
 */
package unnamed;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.os.StrictMode;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends CertificateChainCleanerBase {
    public Context context;
    public final ArrayList socketAdapters;

    public AndroidPlatform() {
        // Below SDK 37 this candidate is null, and filterNotNull removes it from the list.
        PlatformSocketAdapter platformAdapter = Build.VERSION.SDK_INT >= 37 ? new PlatformSocketAdapter((byte) 1) : null;
        int i = 0;
        ArrayList candidates = ArrayHelpers.filterNotNull(new TlsSocketAdapter[]{platformAdapter, new PlatformSocketAdapter((byte) 0), new LazySocketAdapter(DefaultAdapterProvider.FACTORY), new LazySocketAdapter(SecondaryAdapterProvider.FACTORY), new LazySocketAdapter(FallbackAdapterProvider.FACTORY)});
        ArrayList arrayList = new ArrayList();
        int size = candidates.size();
        while (i < size) {
            Object next = candidates.get(i);
            i++;
            if (((TlsSocketAdapter) next).isSupported()) {
                arrayList.add(next);
            }
        }
        this.socketAdapters = arrayList;
    }

    public final ChainCleaner buildTrustRootIndex(X509TrustManager x509TrustManager) {
        AndroidChainCleaner androidCleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        try {
            // The extensions constructor rejects unsupported trust managers with
            // IllegalArgumentException. Swallowing it leaves the extensions null and sends the
            // call down the issuer-index path.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (x509TrustManagerExtensions != null) {
            androidCleaner = new AndroidChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        }
        if (androidCleaner != null) {
            return androidCleaner;
        }
        // Fall back to an index built from the accepted issuers.
        StrictMode.noteSlowCall("buildTrustRootIndex");
        X509Certificate[] acceptedIssuers = x509TrustManager.getAcceptedIssuers();
        // Arrays.copyOf gives the index its own array, so later writes to the returned issuer
        // array don't reach it.
        return new IssuerChainCleaner(new IssuerIndex(Arrays.copyOf(acceptedIssuers, acceptedIssuers.length)));
    }
}
