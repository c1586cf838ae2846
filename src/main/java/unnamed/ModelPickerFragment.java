package unnamed;
// TEMPSTUB
public final class ModelPickerFragment extends BaseFragment { public ModelAdapter adapter; }
