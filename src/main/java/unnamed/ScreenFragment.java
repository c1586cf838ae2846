/*
 * Adds nothing to BaseFragment; it only passes the layout id through.
 */
package unnamed;

/** A screen of the app that the shared option listeners write for: the model list, the inference settings. */
public abstract class ScreenFragment extends BaseFragment {
    public ScreenFragment(int layoutId) {
        super(layoutId);
    }
}
