/*
 * One lookup, from a host name to its LookupResult.
 */
package unnamed;

/**
 * Looks up what is stored for a host name.
 */
public interface NameLookup {
    LookupResult lookupCookies(String hostname);
}
