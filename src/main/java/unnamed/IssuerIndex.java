/*
 * Maps the subject name of each trusted root to that root, so an issuer name finds its candidate
 * in one lookup. findByIssuerAndSignature then checks that the candidate's public key verifies the
 * certificate's signature.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

/**
 * Trusted root certificates by subject.
 */
public final class IssuerIndex {
    public final Map<X500Principal, X509Certificate> bySubject = new HashMap<>();

    public IssuerIndex(X509Certificate[] roots) {
        for (X509Certificate root : roots) {
            // Roots that share a subject overwrite one another, so the last one in the array wins.
            bySubject.put(root.getSubjectX500Principal(), root);
        }
    }

    /** The trusted root that issued cert, or null. */
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X509Certificate issuer = bySubject.get(cert.getIssuerX500Principal());
        if (issuer == null) {
            return null;
        }
        try {
            // Any verification failure, such as a bad signature or an unsupported algorithm,
            // counts as no match and gives null.
            cert.verify(issuer.getPublicKey());
            return issuer;
        } catch (Exception e) {
            return null;
        }
    }
}
