package unnamed;

import android.view.View;

/** The web fetch settings: the engine and the most fetches a request may make, kept in the stored settings. */
public final class WebFetchSettingsFragment extends BaseFragment {
    public SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public void onViewCreated(View view) {
        sharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
    }
}
