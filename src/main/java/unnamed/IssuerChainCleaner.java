/*
 * Builds a verified path from the peer's leaf certificate. At each step the IssuerIndex is asked
 * for a trusted root that signed the current certificate; if there is none, the presented
 * certificate whose subject matches the current issuer is added and becomes the current one. The
 * result always ends at a trusted root, or the method throws.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Walks the chain from the leaf to a root found in the index of trusted issuers.
 */
public final class IssuerChainCleaner extends ChainCleaner {
    public final IssuerIndex index;

    public IssuerChainCleaner(IssuerIndex index) {
        this.index = index;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        List<Certificate> result = new ArrayList<>();
        // The first element is taken as the leaf; an empty chain makes get(0) throw
        // IndexOutOfBoundsException.
        X509Certificate current = (X509Certificate) chain.get(0);
        result.add(current);
        // At most nine steps are tried. A path that needs more steps, or an issuer that none of
        // the presented certificates matches, ends in SSLPeerUnverifiedException.
        for (int i = 0; i < 9; i++) {
            X509Certificate root = index.findByIssuerAndSignature(current);
            if (root != null) {
                // When the current certificate is itself the trusted root, it is not added twice.
                // For example, a leaf equal to a root returns a one-element list.
                if (!root.equals(current)) {
                    result.add(root);
                }
                return result;
            }
            X509Certificate next = null;
            for (Certificate candidate : chain) {
                X509Certificate x509 = (X509Certificate) candidate;
                // Matching is by distinguished name. The contains test keeps any certificate from
                // being used twice, so a cycle of names cannot loop.
                if (x509.getSubjectX500Principal().equals(current.getIssuerX500Principal()) && !result.contains(x509)) {
                    next = x509;
                    break;
                }
            }
            if (next == null) {
                break;
            }
            result.add(next);
            current = next;
        }
        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + current);
    }
}
