/*
 * Robolectric tests that drive the chat screen's markdown viewer from start to finish. Each test
 * starts the main activity, puts alternating user and assistant turns into the chat view model,
 * taps the view button, and inspects the fragment that replaced the chat. Assertions read three
 * things: the HTML last handed to the WebView through its shadow, the WebView's text zoom, and the
 * stored "font_size" preference, so every zoom press must change both the live setting and the
 * stored value. Helpers open the viewer, fire toolbar menu items and search a view tree for the
 * font list; the shadows named in the class annotation apply to every test.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.serialization.json.JsonElementKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ChatFragment;
import unnamed.ChatMessage2;
import unnamed.MarkdownViewerFragment;
import unnamed.SharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPrinting.PrintableWebView.class, ShadowPrinting.RecordingPrintManager.class})
public class ViewerTest {
    /** Opens the viewer over the chat with the chat screen's View button (ChatUiCallback kind 27). */
    private static MarkdownViewerFragment openViewer(String... turns) {
        // setup() takes the activity through create, start and resume, so the chat fragment
        // already sits in the container when it is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<ChatMessage2> messages = new ArrayList<>();
        for (int i = 0; i < turns.length; i++) {
            // Even indices become "user" and odd ones "assistant", so the turns alternate starting
            // with the user; the remaining constructor arguments are fixed and no test checks
            // them.
            messages.add(new ChatMessage2(i % 2 == 0 ? "user" : "assistant", JsonElementKt.JsonPrimitive(turns[i]), null, null, null, null, 124));
        }
        // Setting the list directly skips any request: the viewer renders whatever the view model
        // holds.
        chat.viewModel().messages.setValue(messages);
        chat.requireView().findViewById(R.id.view_markdown_button).performClick();
        // The click's fragment transaction is posted to the main looper; idling runs it so the
        // container holds the viewer when it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        return (MarkdownViewerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    // Fires the item through the toolbar's own menu, so the fragment's menu click handling runs
    // just as for a user tap.
    private static void press(MarkdownViewerFragment viewer, int itemId) {
        Toolbar toolbar = viewer.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    // -1 is returned only when no "font_size" has been stored, which tells "never written" apart
    // from any real zoom.
    private static int storedSize(MarkdownViewerFragment viewer) {
        return viewer.requireContext().getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE).getInt("font_size", -1);
    }

    @Test
    public void viewerShowsTheRenderedChatZoomsAndPrints() {
        MarkdownViewerFragment viewer = openViewer("What is **two** plus two?", "| a | b |\n|---|---|\n| 2 | 4 |");
        assertEquals("openrouter/free", ((Toolbar) viewer.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        // The last loadDataWithBaseURL call carries the whole rendered page, so markdown
        // conversion is checked on its HTML text.
        String page = shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<strong>User:</strong>") && page.contains("<strong>two</strong>"));
        // The second turn's markdown table must come out wrapped in a scroll container div placed
        // directly around the table element.
        assertTrue(page.contains("<div class=\"table-scroll-wrapper\"><table>"));
        assertEquals(100, viewer.webView.getSettings().getTextZoom());

        press(viewer, R.id.action_zoom_in);
        // Each press moves the zoom by 5: 100 in to 105, then two presses out give 95, and every
        // step is written to "font_size".
        assertEquals(105, viewer.webView.getSettings().getTextZoom());
        assertEquals(105, storedSize(viewer));
        press(viewer, R.id.action_zoom_out);
        press(viewer, R.id.action_zoom_out);
        assertEquals(95, viewer.webView.getSettings().getTextZoom());
        assertEquals(95, storedSize(viewer));

        // The recorded job name is static, so it is cleared first; the assertion then proves this
        // print press set it.
        ShadowPrinting.jobName = null;
        press(viewer, R.id.action_print);
        assertEquals("oxproxion Document", ShadowPrinting.jobName);
    }

    @Test
    public void theUpArrowReturnsToTheChat() {
        MarkdownViewerFragment viewer = openViewer("Hi", "Hello");
        // Captured before navigating, because once the viewer is removed its parent manager can no
        // longer be reached through it.
        androidx.fragment.app.FragmentManager screens = viewer.getParentFragmentManager();
        Toolbar toolbar = viewer.requireView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getNavigationIcon() != null);
        // The navigation icon is drawn as an ImageButton child of the toolbar; clicking every such
        // child includes that up button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screens.findFragmentById(R.id.fragment_container) instanceof ChatFragment);
    }

    @Test
    public void theMathAndCodeScriptsAndStylesThePageLoadsShipInTheAssets() throws Exception {
        MarkdownViewerFragment viewer = openViewer("Hi", "$x^2$");
        // Every href or src value in the page is opened from the app's assets and closed; a
        // missing file makes open throw and fails the test.
        Matcher files = Pattern.compile("(?:href|src)=\"([^\"]+)\"").matcher(shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data);
        int count = 0;
        for (; files.find(); count++) {
            viewer.requireContext().getAssets().open(files.group(1)).close();
        }
        // Exactly five referenced files are expected, so adding or dropping a script or stylesheet
        // changes this number.
        assertEquals(5, count);
        // The font is pulled in by a stylesheet, not named in the page, so it is checked by its
        // asset path.
        viewer.requireContext().getAssets().open("fonts/KaTeX_Main-Regular.woff2").close();
    }

    @Test
    public void zoomStaysBetweenFiftyAndTwoHundred() {
        MarkdownViewerFragment viewer = openViewer("Hi", "Hello");
        // Both the stored value and the static fontSize are set to 52, because the zoom step
        // starts from the static field: 52 - 5 = 47 is clamped to 50, and later 198 + 5 = 203 is
        // clamped to 200 and stored.
        viewer.requireContext().getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("font_size", 52).commit();
        MarkdownViewerFragment.fontSize = 52;
        press(viewer, R.id.action_zoom_out);
        assertEquals(50, viewer.webView.getSettings().getTextZoom());
        MarkdownViewerFragment.fontSize = 198;
        press(viewer, R.id.action_zoom_in);
        assertEquals(200, viewer.webView.getSettings().getTextZoom());
        assertEquals(200, storedSize(viewer));
    }

    @Test
    public void theViewButtonsLongPressChoosesTheFontTheViewerShowsTheChatIn() {
        MarkdownViewerFragment viewer = openViewer("Hi", "Hello");
        assertTrue(shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains("url('file:///android_res/font/geologica_light.ttf')"));
        androidx.fragment.app.FragmentActivity activity = viewer.requireActivity();
        // Pops back to the chat so its view button can be long-pressed.
        activity.getSupportFragmentManager().popBackStackImmediate();
        View view = activity.findViewById(R.id.view_markdown_button);

        view.performLongClick();
        // The long press shows an AlertDialog, which Robolectric records as the latest dialog.
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView fonts = findList(picker.getWindow().getDecorView());
        // A RecyclerView binds no rows until it is measured and laid out; an exact 1080 width and
        // up to 1920 height are enough to bind the first row.
        fonts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        fonts.layout(0, 0, 1080, 1920);
        assertEquals("System default", ((android.widget.TextView) fonts.getChildAt(0)).getText().toString());
        fonts.getChildAt(0).performClick();
        // Choosing a row dismisses the picker at once, with no confirm button.
        assertFalse(picker.isShowing());

        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MarkdownViewerFragment again = (MarkdownViewerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With "System default" chosen, the reopened viewer's page no longer declares the
        // "UserSelectedFont" face.
        assertFalse(shadowOf(again.webView).getLastLoadDataWithBaseURL().data.contains("UserSelectedFont"));
    }

    // Depth-first search for the first RecyclerView in the tree; it returns null when there is
    // none, so a missing list fails later with a NullPointerException.
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
