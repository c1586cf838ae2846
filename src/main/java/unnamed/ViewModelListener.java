package unnamed;

/** Told how an authentication ended. */
public interface ViewModelListener {
    void onAuthenticationError(int errorCode, CharSequence errString);

    void onAuthenticationSucceeded();

    void onAuthenticationFailed();
}
