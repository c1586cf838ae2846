/*
 * Shows one library's license with a back button, reading the name and text from the fragment's
 * arguments.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import io.github.tellerix.oxproxion.R;

/** One library's license: its name ("libraryName") over its text ("licenseContent"). */
public final class LicenseDetailFragment extends AppFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Uses the same layout as the license list screen.
        return inflater.inflate(R.layout.fragment_licenses, container, false);
    }

    @Override
    public void setUpView(View view) {
        MaterialToolbar toolbar = view.findViewById(R.id.licenses_toolbar);
        // requireArguments throws if the fragment was opened without arguments.
        toolbar.setTitle(requireArguments().getString("libraryName"));
        // Back pops this fragment and returns to the list.
        toolbar.setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
        ((TextView) view.findViewById(R.id.licenses_text)).setText(requireArguments().getString("licenseContent"));
    }
}
