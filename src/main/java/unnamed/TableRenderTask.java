/*
 * Runs on the UI side while a caller on another thread waits on the latch and then reads result.
 * The finally block opens the latch even when rendering throws; in that case result keeps whatever
 * it held before.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Renders a markdown table into the off-screen text view, lays it out at the container's width and
 * draws it into a bitmap, which goes to result. The container is added to the root only for this
 * and removed again; the latch is released in every case.
 */
public final class TableRenderTask implements Runnable {
    public final FrameLayout container;
    public final TextView textView;
    public final ViewGroup root;
    public final ChatExporter exporter;
    public final String markdown;
    public final ObjectRef result;
    public final CountDownLatch latch;

    public TableRenderTask(FrameLayout container, TextView textView, ViewGroup root, ChatExporter exporter, String markdown,
            ObjectRef result, CountDownLatch latch) {
        this.container = container;
        this.textView = textView;
        this.root = root;
        this.exporter = exporter;
        this.markdown = markdown;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            // The container is removed from the root in the finally block, and the text view
            // leaves the root along with it.
            container.addView(textView);
            root.addView(container);
            // The width from the caller's layout params is used directly as an EXACTLY measure
            // spec, so it must be a pixel size rather than MATCH_PARENT or WRAP_CONTENT.
            int width = container.getLayoutParams().width;
            // The exporter's payload is cast to MarkdownRenderer; any other payload throws
            // ClassCastException, which still reaches the finally block.
            textView.setText(((MarkdownRenderer) exporter.payload).render(markdown));
            // Width is fixed and height is unbounded, so the container grows tall enough for every
            // table row.
            container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
            // Both sides are clamped to at least 1 because createBitmap rejects zero sizes; an
            // empty render gives a 1 by 1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, container.getMeasuredWidth()),
                    Math.max(1, container.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            container.draw(new Canvas(bitmap));
            // The waiting caller reads this ObjectRef after the latch opens.
            result.element = bitmap;
        } finally {
            root.removeView(container);
            latch.countDown();
        }
    }
}
