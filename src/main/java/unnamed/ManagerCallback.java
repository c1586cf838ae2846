package unnamed;

/** A transient bar's link to the snackbar queue: show puts its view up, dismiss takes it down. */
public final class ManagerCallback implements Callback {
    public final TransientBar bar;

    public ManagerCallback(TransientBar bar) {
        this.bar = bar;
    }

    @Override
    public void show() {
        bar.showView();
    }

    @Override
    public void dismiss(int event) {
        bar.hideView(event);
    }
}
