package unnamed;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/** Keeps the viewer's page in place: links open in the browser. */
public final class MarkdownWebViewClient extends WebViewClient {
    public final Fragment fragment;

    public MarkdownWebViewClient(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        return true;
    }
}
