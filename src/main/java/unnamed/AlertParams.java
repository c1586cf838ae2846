package unnamed;

/** The title and message a dialog builder shows. */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    /** The dialog's own content (a form), or null. */
    public android.view.View view;
}
