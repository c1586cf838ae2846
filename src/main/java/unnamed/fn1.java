package unnamed;

/** appcompat's ShowableListMenu under the renamed build's names: b = isShowing. */
public interface fn1 {
    boolean b();

    void show();

    void dismiss();
}
