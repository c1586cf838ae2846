package unnamed;

/** The panel screen a host screen's menu opens over the whole window. */
public class PanelFragment extends BaseFragment {
}
