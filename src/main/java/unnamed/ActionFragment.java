package unnamed;

/** A screen whose toolbar has one action item; the screen says what the item does. */
public abstract class ActionFragment extends BaseFragment {
    public abstract void handleMenuAction();
}
