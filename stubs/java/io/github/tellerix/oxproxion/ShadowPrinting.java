package io.github.tellerix.oxproxion;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-ins (Robolectric shadows, loaded by the tests and the README's start) for printing, which
 * Robolectric lacks: the WebView hands out a print adapter, the print manager keeps the last job's
 * name and adapter.
 */
public final class ShadowPrinting {
    static String jobName;
    static PrintDocumentAdapter adapter;

    /** A WebView that hands out a print adapter. */
    @Implements(WebView.class)
    public static class PrintableWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            // This adapter's onLayout and onWrite return without calling their callbacks, so no
            // layout or page is produced, unlike the adapter a real WebView returns.
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes a, PrintAttributes b, android.os.CancellationSignal c, LayoutResultCallback d, android.os.Bundle e) {
                }

                @Override
                public void onWrite(android.print.PageRange[] a, android.os.ParcelFileDescriptor b, android.os.CancellationSignal c, WriteResultCallback d) {
                }
            };
        }
    }

    /** A print manager that records the job it is handed. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = name;
            adapter = documentAdapter;
            return null;
        }
    }
}
