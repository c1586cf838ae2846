/*
 * A callback interface: each implementer decides what to do with a reported result code and
 * exception.
 */
package unnamed;

/**
 * Receives what a profile install reports: its result codes and diagnostics.
 */
public interface InstallReporter {
    void reportResult(int resultCode, Exception exception);

    void logCompressed();
}
