package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ChatFragment;
import unnamed.ModelInfo;
import unnamed.SharedPreferencesHelper;

/** The chat screen's observers: what it shows follows the selected model. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    private final SharedPreferencesHelper settings = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());

    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void clearSettings() {
        settings.prefs.edit().clear().commit();
    }

    @Test
    public void modelNameAndAttachButtonFollowTheSelectedModel() {
        settings.setModels(List.of(new ModelInfo("My Vision", "acme/vision", true, false, false, 0L, true, false, false),
                new ModelInfo("Plain Text", "acme/plain", false, false, false, 0L, true, false, false)));
        settings.setSelectedModelId("acme/vision");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ChatFragment chat = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("My Vision", chat.modelName.getText().toString());
        assertTrue(chat.plusButton.isEnabled());
        assertEquals(View.GONE, chat.genButton.getVisibility());

        // Another screen (the chooser, a preset) stores a model while the chat is away.
        controller.pause();
        settings.setSelectedModelId("acme/plain");
        controller.resume();
        assertEquals("Plain Text", chat.modelName.getText().toString());
        assertFalse(chat.plusButton.isEnabled());
        // Attach offers a text-only model no photo, picture or PDF page.
        chat.requireView().findViewById(R.id.attach_button).performClick();
        android.widget.ListView kinds = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, kinds.getCount());
        assertEquals("Text or code files", kinds.getItemAtPosition(0));
    }
}
