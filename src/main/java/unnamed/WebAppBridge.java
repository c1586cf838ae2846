/*
 * Object exposed to a WebView page, where only methods marked @JavascriptInterface can be called
 * from page script. copyToClipboard puts the given text on the system clipboard as a plain-text
 * clip labelled Code.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

/** What the viewer's page may call as window.Android: copy a code block to the clipboard. */
public final class WebAppBridge {
    public final Context context;

    public WebAppBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Code", text));
    }
}
