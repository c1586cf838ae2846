package unnamed;

/** appcompat's ActionMenuPresenter.ActionMenuPopupCallback, holding its presenter. */
public class ActionMenuPopupCallback extends MenuPopupCallback {
    public final OverflowMenuPresenter presenter;

    public ActionMenuPopupCallback(OverflowMenuPresenter presenter) {
        this.presenter = presenter;
    }
}
