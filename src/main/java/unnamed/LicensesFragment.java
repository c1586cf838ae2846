package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import io.github.tellerix.oxproxion.R;

/** The licenses of the libraries the app is built on. */
public final class LicensesFragment extends BaseFragment {
    public LicensesFragment() {
        super(R.layout.fragment_licenses);
    }

    @Override
    public void onViewCreated(View view) {
        ((MaterialToolbar) view.findViewById(R.id.licenses_toolbar)).setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
        TextView text = view.findViewById(R.id.licenses_text);
        try (InputStream stream = getResources().openRawResource(R.raw.licenses)) {
            text.setText(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            text.setText("License text unavailable");
        }
    }
}
