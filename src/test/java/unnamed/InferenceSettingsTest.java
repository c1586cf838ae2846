/*
 * Robolectric tests that check the inference settings screen against shared preferences. Values
 * stored before the screen opens must appear in its switches, inputs and effort buttons. Each
 * change is written back immediately, so SharedPreferencesHelper reads it without any save step.
 * Text that does not parse as the field's number type leaves the last stored value in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.github.tellerix.oxproxion.MainActivity;
import io.github.tellerix.oxproxion.R;

@RunWith(RobolectricTestRunner.class)
public class InferenceSettingsTest {
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() {
        // This is the same preferences file SharedPreferencesHelper reads, so seeded values and
        // later checks meet the screen's own storage.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Opens the screen over the chat, as the settings screen's button does. */
    private InferenceSettingsFragment open() {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        InferenceSettingsFragment fragment = new InferenceSettingsFragment();
        // The transaction is added to the back stack, so the toolbar's up button has an entry to
        // pop back to the chat.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private <T> T view(int id) {
        // Unchecked cast to whatever type the caller names; asking for the wrong type fails with a
        // ClassCastException at the call.
        return (T) activity.findViewById(id);
    }

    @Test
    public void changedValuesAreStoredForTheNextRequest() {
        prefs.edit().putBoolean("inference_temp_enabled", true).putString("inference_temp_value", "0.5").commit();
        open();
        assertTrue(this.<MaterialSwitch>view(R.id.temperature_switch).isChecked());
        assertEquals("0.5", this.<EditText>view(R.id.temperature_input).getText().toString());
        assertFalse(this.<MaterialSwitch>view(R.id.top_k_switch).isChecked());
        // With its switch off, the top-k field is disabled but still shows the default of 40.
        assertFalse(this.<TextInputLayout>view(R.id.top_k_layout).isEnabled());
        assertEquals("40", this.<EditText>view(R.id.top_k_input).getText().toString());
        // With no effort stored, "medium" is the button checked.
        assertTrue(this.<MaterialButton>view(R.id.effort_medium).isChecked());

        this.<MaterialSwitch>view(R.id.top_p_switch).setChecked(true);
        this.<EditText>view(R.id.top_p_input).setText("0.9");
        this.<MaterialSwitch>view(R.id.temperature_switch).setChecked(false);
        this.<MaterialButton>view(R.id.effort_high).performClick();

        // Turning a switch on enables its input layout right away.
        assertTrue(this.<TextInputLayout>view(R.id.top_p_layout).isEnabled());
        SharedPreferencesHelper helper = new SharedPreferencesHelper(activity);
        assertTrue(prefs.getBoolean("inference_top_p_enabled", false));
        // Read back straight away with no save button pressed, which proves each change is written
        // as it is made.
        assertEquals("0.9", helper.topP());
        assertFalse(prefs.getBoolean("inference_temp_enabled", true));
        assertEquals("high", helper.getReasoningEffort());

        Toolbar toolbar = view(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Going up pops the back stack entry, so the chat is in the container again.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChatFragment);
    }

    @Test
    public void textThatIsNoNumberIsNotStored() {
        open();
        EditText temperature = view(R.id.temperature_input);
        temperature.setText("0.7");
        temperature.setText("abc");
        // "abc" does not parse, so 0.7 stays stored.
        assertEquals("0.7", new SharedPreferencesHelper(activity).temperature());

        EditText topK = view(R.id.top_k_input);
        topK.setText("20");
        topK.setText("4.5");
        // Top-k is stored as an int: "4.5" is refused and 20 remains.
        assertEquals(20, prefs.getInt("inference_top_k_value", 40));
    }
}
