package unnamed;

/** The title and message a dialog builder shows. */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
}
