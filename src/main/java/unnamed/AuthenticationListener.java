/*
 * Mirrors a prompt's three outcomes: an error with its code and message, success, and a rejected
 * attempt.
 */
package unnamed;

/** Told how an authentication ended. */
public interface AuthenticationListener {
    void onAuthenticationError(int errorCode, CharSequence errString);

    void onAuthenticationSucceeded();

    void onAuthenticationFailed();
}
