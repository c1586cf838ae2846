package unnamed;

/** A screen whose toolbar menu opens the panel screen or the models list over the whole window. */
public abstract class MenuHostFragment extends BaseFragment {
}
