/*
 * Lists every library heading in the raw licenses text as a tappable row under the introduction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.IOException;
import java.io.InputStream;

import io.github.tellerix.oxproxion.R;

/** The libraries the app is built on; tapping one opens its license (TaskDispatcher kind 10). */
public final class LicensesFragment extends AppFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_licenses, container, false);
    }

    @Override
    public void setUpView(View view) {
        ((MaterialToolbar) view.findViewById(R.id.licenses_toolbar)).setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
        TextView text = view.findViewById(R.id.licenses_text);
        LinearLayout list = view.findViewById(R.id.licenses_list);
        StringBuilder introduction = new StringBuilder();
        // try-with-resources closes the stream once the list is built or reading fails.
        try (InputStream stream = getResources().openRawResource(R.raw.licenses)) {
            // The whole text is read before any row exists, so a read failure leaves the list
            // empty.
            for (LibraryInfo library : LicenseTextReader.libraries(stream, introduction)) {
                TextView row = new TextView(requireContext());
                row.setText(library.name);
                // Padding is in pixels, 48 on the sides and 32 above and below.
                row.setPadding(48, 32, 48, 32);
                // Each row captures its own library, so a tap passes that library to the
                // dispatcher.
                row.setOnClickListener(v -> new TaskDispatcher(this, (byte) 10).invoke(library));
                list.addView(row);
            }
            // Set after the loop because the introduction is only complete once libraries has
            // returned.
            text.setText(introduction.toString().trim());
        } catch (IOException e) {
            // A fallback message replaces the introduction when the resource cannot be read.
            text.setText("License text unavailable");
        }
    }
}
