package unnamed;

/**
 * appcompat's ActionMenuPresenter as its buttons see it: u = overflow popup helper, v = action
 * button popup helper, w = the posted open-overflow runnable; d shows the overflow menu, l hides it.
 */
public class w1 {
    public i11 u;
    public i11 v;
    public Object w;

    public boolean d() {
        if (u == null || u.a() == null) {
            return false;
        }
        u.a().show();
        return true;
    }

    public boolean l() {
        if (u == null || u.a() == null) {
            return false;
        }
        u.a().dismiss();
        return true;
    }
}
