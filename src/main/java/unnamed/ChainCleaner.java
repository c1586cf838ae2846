/*
 * Subclasses return the cleaned chain for a host, or throw SSLPeerUnverifiedException when it
 * can't be tied to a trusted root.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Reduces a server's certificate chain to the one that leads to a trusted root.
 */
public abstract class ChainCleaner {
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
