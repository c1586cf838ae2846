/*
 * Abstract state holder for a dropdown field: subclasses supply refresh and setActive, and onTap
 * derives the new active state from the current focus.
 */
package unnamed;

/** A dropdown field's focus and tap state (material's dropdown end icon). */
public abstract class TapTracker {
    public boolean focused;
    /** Whether the popup waits to be shown again after the field lost focus. */
    public boolean pending;

    /** Brings the field's look up to date with the focus. */
    public abstract void refresh();

    public abstract void setActive(boolean active);

    /** When the last tap ended (uptime ms), and whether this tap follows it closely. */
    public long lastTapTime;
    public boolean followsRecentTap;

    /** A tap on the field: shows or hides the popup. */
    public void onTap() {
        // A focused field is deactivated and an unfocused one activated; repeated taps alternate
        // only if setActive updates focused.
        setActive(!focused);
    }
}
