package unnamed;

/** The result of checking the chat database's schema: valid, or the expected and found tables. */
public final class fd {
    public final String message;
    public final boolean valid;

    public fd(String message, boolean valid) {
        this.message = message;
        this.valid = valid;
    }
}
