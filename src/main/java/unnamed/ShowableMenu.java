package unnamed;

/** appcompat's ShowableListMenu under the renamed build's names: b = isShowing. */
public interface ShowableMenu {
    boolean isShowing();

    void show();

    void dismiss();
}
