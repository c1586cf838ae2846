package unnamed;

/** appcompat's ActionMenuPresenter.ActionMenuPopupCallback: a = its presenter. */
public class t1 extends r1 {
    public final w1 a;

    public t1(w1 presenter) {
        this.a = presenter;
    }
}
