/*
 * Launches the main activity with a launcher intent, draws its whole window at a fixed 1080 by
 * 1920 size into a PNG under target/, then prints the visible view tree with ids and texts.
 * Nothing is asserted, so the test fails only if launching, drawing or writing the file throws.
 */
package io.github.tellerix.oxproxion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: launches the app as the launcher does, saves the screen and prints it. The
 * stand-ins in stubs/ give the running app a PDF writer and printing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfDocument.class, ShadowPrinting.PrintableWebView.class, ShadowPrinting.RecordingPrintManager.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        View root = activity.getWindow().getDecorView();
        // Forcing an exact 1080 by 1920 measure and layout makes the view tree match the bitmap
        // below, whatever size the test display would give it; drawing without a layout pass would
        // paint stale or zero bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Native graphics mode lets the canvas paint real pixels into the ARGB bitmap; for PNG,
        // which is lossless, the quality of 100 has no effect.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " (saved to target/start.png):");
        print(root, "");
    }

    // Walks the tree depth first, adding two spaces of indent per level. An invisible or gone view
    // is skipped together with all its children. A text view always prints, with its text and any
    // hint. Any other view prints only when it has an app id, but its children are visited either
    // way.
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids above 0x7f000000, the app's own resource package, are looked up by name;
        // framework and generated ids stay unnamed, so a lookup cannot fail on them.
        String name = view.getId() != View.NO_ID && view.getId() > 0x7f000000
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + " \"" + text.getText()
                    + "\"" + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
        } else if (!name.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
