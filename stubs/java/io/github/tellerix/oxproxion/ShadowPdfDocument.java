package io.github.tellerix.oxproxion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (a Robolectric shadow, loaded by the tests and the README's start) for Android's native
 * PDF writer, which Robolectric lacks: each document's pages are drawn on bitmaps and writeTo
 * writes a minimal PDF naming each page's size.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(bitmap);
        Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        page.setAccessible(true);
        return page.newInstance(new Canvas(bitmap), info);
    }

    /**
     * finishPage and close do nothing here, while Android's PdfDocument throws when finishing a
     * page that is not current and close frees the native document.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        for (Bitmap page : pages) {
            pdf.append("% page ").append(page.getWidth()).append('x').append(page.getHeight()).append('\n');
        }
        out.write(pdf.append("%%EOF\n").toString().getBytes());
    }

    @Implementation
    protected void close() {
    }
}
