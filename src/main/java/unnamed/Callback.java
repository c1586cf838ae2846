/*
 * Two hooks a manager calls to show a bar or to dismiss it with an event code.
 */
package unnamed;

/** A transient bar as its manager sees it: told when to show and when to dismiss. */
public interface Callback {
    void show();

    void dismiss(int event);
}
