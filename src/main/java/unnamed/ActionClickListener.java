package unnamed;
// TEMPSTUB
public final class ActionClickListener implements android.view.View.OnClickListener {
    public ActionClickListener(MultiTypeAdapter adapter, ModelInfo item, byte kind) {}
    public void onClick(android.view.View v) {}
}
