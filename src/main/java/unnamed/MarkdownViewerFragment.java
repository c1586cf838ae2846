/*
 * Shows a markdown document as a styled HTML page inside a WebView. onViewCreated sets up the
 * toolbar and configures the WebView. It then turns the "markdown" argument into HTML with the
 * shared commonmark parser and renderer, wraps tables and code blocks in divs, and loads the
 * result into a page template with KaTeX math, syntax highlighting and copy buttons. Last, it
 * applies the stored text zoom. onDestroyView removes the WebView's children, and onDestroy stops
 * and destroys the WebView once. The static prefs and fontSize are shared by every instance and
 * are replaced each time a view is created.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

import java.util.Objects;
import java.util.regex.Pattern;

public final class MarkdownViewerFragment extends BaseFragment {
    /**
     * Shared text-zoom percentage. It starts at 100 and is overwritten from preferences every time
     * a page is loaded.
     */
    public static int fontSize = 100;
    /**
     * Assigned at the start of onViewCreated and read again near the end of that method, where a
     * null value throws.
     */
    public static LanSettings prefs;
    public WebView webView;
    /**
     * Keeps the WebView from being stopped and destroyed twice if onDestroy runs more than once.
     */
    public boolean webViewDestroyed;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // getClass serves as a null check: a null inflater throws NullPointerException here.
        layoutInflater.getClass();
        // attachToRoot is false, so the container only supplies layout parameters and the view
        // comes back unattached.
        return layoutInflater.inflate(2131558469, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        if (!this.webViewDestroyed) {
            WebView webView = this.webView;
            if (webView != null) {
                // Stops any page load in progress before destroying the WebView.
                webView.stopLoading();
                webView.destroy();
                this.webViewDestroyed = true;
            }
            // Cleared even when no WebView was found, so every later access sees null.
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        WebView webView = this.webView;
        if (webView != null) {
            // Only removes the child views; the WebView itself stays alive until onDestroy.
            webView.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view) {
        view.getClass();
        // Replaces the shared prefs with one built on this fragment's context, so the zoom read
        // below comes from it.
        MarkdownViewerFragment.prefs = new LanSettings(requireContext());
        Toolbar toolbar = (MaterialToolbar) view.findViewById(2131362594);
        toolbar.setNavigationOnClickListener(new NavigationListener(this, (byte) 11));
        toolbar.inflateMenu(2131689480);
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, (byte) 5));
        WebView webView = (WebView) view.findViewById(2131362652);
        // Stored even when null, so onDestroy and onDestroyView then skip their WebView work.
        this.webView = webView;
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            // The page needs JavaScript for highlighting, math rendering, language labels and copy
            // buttons; without it, only plain HTML would show.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(false);
            settings.setSupportZoom(true);
            // Starts at 100 percent; the stored preference replaces this value after the page is
            // loaded.
            settings.setTextZoom(100);
            settings.setBuiltInZoomControls(true);
            // Built-in zoom turns on pinch zoom, and hiding the display controls keeps the
            // on-screen zoom buttons out of view.
            settings.setDisplayZoomControls(false);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setGeolocationEnabled(false);
            settings.setMediaPlaybackRequiresUserGesture(true);
            // 2 selects the hardware layer type for drawing the WebView.
            webView.setLayerType(2, null);
            // Exposes a bridge object to page scripts as window.Android. The copy-button script
            // calls its copyToClipboard method when it exists, and falls back to
            // navigator.clipboard when it does not.
            webView.addJavascriptInterface(new WebAppBridge(Objects.requireNonNull(requireContext().getApplicationContext())), "Android");
            webView.setWebViewClient(new MarkdownWebViewClient(this));
            webView.setBackgroundColor(-16777216);
            BaseBundle args = getArguments();
            // Without arguments, or with a null markdown string, no page is loaded and the stored
            // zoom is not applied.
            if (args != null) {
                // Inserted where the font rule would go when the system default font is chosen.
                String emptyFontRule = "";
                String markdown = args.getString("markdown", "");
                if (markdown != null) {
                    BaseBundle fontArgs = getArguments();
                    String fontName;
                    // Falls back to "system_default" when there are no arguments or the stored
                    // font name is null.
                    if (fontArgs == null || (fontName = fontArgs.getString("font_name", "system_default")) == null) {
                        fontName = "system_default";
                    }
                    BaseBundle titleArgs = getArguments();
                    // "AI" stays as the toolbar title unless a non-null "model_name" argument is
                    // present.
                    String modelName = "AI";
                    if (titleArgs != null) {
                        String storedName = titleArgs.getString("model_name", "AI");
                        if (storedName != null) {
                            modelName = storedName;
                        }
                    }
                    toolbar.setTitle(modelName);
                    Parser parser = MarkdownSupport.parser;
                    // Escape LaTeX delimiters so the markdown parser leaves them for KaTeX
                    String escaped = markdown.replace("\\(", "\\\\(").replace("\\)", "\\\\)").replace("\\[", "\\\\[")
                            .replace("\\]", "\\\\]");
                    // Doubling the backslash keeps it alive through markdown, which treats a
                    // backslash before punctuation as an escape and drops it. For example, \( in
                    // the input becomes \\( and renders as \(, which matches the delimiter list
                    // given to KaTeX in the page.
                    Node document = parser.parse(escaped);
                    // Renders the parsed tree to an HTML fragment, which becomes the page body.
                    String html = MarkdownSupport.renderer.render(document);
                    // Flag 32 is Pattern.DOTALL, so the dot also matches line breaks and a table
                    // spanning many lines is matched as one. The lazy .*? stops at the first
                    // closing tag, so two tables are wrapped separately.
                    Pattern tablePattern = Pattern.compile("<table[^>]*>.*?</table>", 32);
                    tablePattern.getClass();
                    // $0 puts the whole match back, so each table stays intact inside a wrapper
                    // div that the page CSS makes horizontally scrollable.
                    String wrappedTables = tablePattern.matcher(html).replaceAll("<div class=\"table-scroll-wrapper\">$0</div>");
                    wrappedTables.getClass();
                    // Uses the same DOTALL and lazy matching for pre blocks, run on the
                    // table-wrapped HTML, so a pre inside a table is wrapped too.
                    Pattern codePattern = Pattern.compile("<pre[^>]*>.*?</pre>", 32);
                    codePattern.getClass();
                    // The page script looks for the code-wrapper class to add the language label
                    // and copy button, and the CSS positions both relative to this div.
                    String wrappedCode = codePattern.matcher(wrappedTables).replaceAll("<div class=\"code-wrapper\">$0</div>");
                    wrappedCode.getClass();
                    // The base URL points at the asset folder, so relative names such as
                    // katex.min.css, contrib/auto-render.min.js and highlight.min.js load from the
                    // app's assets. The @font-face rule loading android_res/font/<fontName>.ttf is
                    // included only when a font other than the default is chosen. The body script
                    // reads the language from a language- class before highlightAll runs. KaTeX
                    // auto-render then runs on DOMContentLoaded with $$, $, \( \) and \[ \]
                    // delimiters, skips code and script tags, and does not throw on bad math.
                    webView.loadDataWithBaseURL("file:///android_asset/",
                            StringsKt.trimIndent("\n        <!DOCTYPE html>\n        <html>\n            <head>\n                <meta charset=\"UTF-8\">\n                <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=5.0\">\n                <link rel=\"stylesheet\" href=\"katex.min.css\">\n<script src=\"katex.min.js\"></script>\n<script src=\"contrib/auto-render.min.js\"></script>\n                <link rel=\"stylesheet\" href=\"github-dark-dimmed.min.css\">\n                "
                            + StringsKt.trimIndent("\n        <style>\n            /* --- SCREEN STYLES (Default) --- */\n            * { box-sizing: border-box; }\n            \n            "
                            + (!fontName.equals("system_default")
                            ? StringConcat.concat("\n            @font-face {\n                font-family: 'UserSelectedFont';\n                src: url('file:///android_res/font/",
                            fontName,
                            ".ttf'); \n            }\n            body { \n                font-family: 'UserSelectedFont', -apple-system, sans-serif !important; \n            }\n            ")
                            : emptyFontRule)
                            + "\n            \n            body { \n                font-size: 16px; line-height: 1.6; color: #cecece; \n                background: #000000; margin: 0; padding: 16px; overflow-x: hidden;\n            }\n            a { \n    color: #4fc3f7; \n    word-wrap: break-word; \n    overflow-wrap: break-word; \n    word-break: break-word;\n    white-space: normal; \n    display: inline-block;\n    max-width: 100%;\n}\n            h1,h2,h3 { color: #dbdbdb; border-bottom: 1px solid #333; margin-top: 24px; }\n            strong { color: #dbdbdb; }\n            del { color: #d32f2f; text-decoration: line-through; }\n            \n            .table-scroll-wrapper {\n                width: 100%; overflow-x: auto; margin: 16px 0; background: #111; border-radius: 8px; \n                -webkit-overflow-scrolling: touch;\n            }\n            table { \n                width: max-content; min-width: 100%; max-width: 100vw; \n                border-collapse: collapse; margin: 0;\n            }\n            th, td { \n                border: 1px solid #444; padding: 12px 16px; text-align: left; color: #cecece;\n                white-space: normal; vertical-align: top;\n            }\n            th { background: #222; color: #FFFFFF; font-weight: bold; }\n            tr:nth-child(even) { background: #1a1a1a; }\n\n            .code-wrapper {\n                position: relative; margin: 12px 0; border-radius: 8px; overflow: hidden;\n                background: #22272e; border: 1px solid #444;\n            }\n            .lang-label {\n                position: absolute;\n                top: 8px;\n                left: 12px;\n                font-size: 11px;\n                font-family: monospace;\n                font-weight: 600;\n                text-transform: uppercase;\n                letter-spacing: 0.5px;\n                color: #8b949e;\n                background: rgba(255, 255, 255, 0.07);\n                padding: 3px 8px;\n                border-radius: 4px;\n                border: 1px solid rgba(255, 255, 255, 0.1);\n                user-select: none;\n                pointer-events: none;\n                z-index: 100;\n            }\n            \n            pre { margin: 0; }\n            pre code.hljs {\n                padding: 40px 16px 16px 16px !important;\n                font-family: monospace; font-size: 14px; overflow-x: auto;\n            }\n            .copy-btn {\n                position: absolute; top: 8px; right: 8px; \n                background: #333; color: #fff; border: 1px solid #555; \n                padding: 6px 12px; border-radius: 4px; font-size: 12px; font-weight: bold;\n                cursor: pointer; z-index: 100;\n            }\n\n            ul, ol { padding-left: 24px; margin: 12px 0; }\n            li:has(input[type=\"checkbox\"]) { list-style-type: none; margin-left: -4px; }\n            input[type=\"checkbox\"] { margin-right: 10px; transform: scale(1.2); cursor: default; vertical-align: -2px; }\n            blockquote { border-left: 4px solid #4fc3f7; padding-left: 16px; color: #ccc; margin: 16px 0; background: #111; }\n            a { color: #4fc3f7; }\n            \n            /* ADDED: Ensure images don't overflow the screen */\n            img { max-width: 100%; height: auto; border-radius: 4px; }\n\n            @media print {\n                body {\n                    background-color: #FFFFFF !important;\n                    color: #000000 !important;\n                    margin: 0 !important;\n                    padding: 20px !important; \n                    overflow: visible !important;\n                }\n                .table-scroll-wrapper {\n                    overflow: visible !important; display: block !important;\n                    background: transparent !important; margin: 10px 0 !important;\n                }\n                table {\n                    width: 100% !important; max-width: 100% !important; min-width: 0 !important;\n                    table-layout: auto !important; border: 1px solid #000 !important;\n                }\n                th, td {\n                    color: #000 !important; border: 1px solid #000 !important;\n                    word-wrap: break-word !important; overflow-wrap: break-word !important;\n                    white-space: normal !important; font-size: 10pt !important;\n                }\n                th { background-color: #eee !important; }\n                tr:nth-child(even) { background-color: transparent !important; }\n                .code-wrapper { background: #f5f5f5 !important; border: 1px solid #ccc !important; }\n                pre code.hljs {\n                    white-space: pre-wrap !important; word-break: break-all !important;\n                    color: #000 !important; background: #f5f5f5 !important;\n                }\n                .copy-btn { display: none !important; }\n                a { color: #000 !important; text-decoration: underline !important; }\n                h1, h2, h3, strong { color: #000 !important; border-color: #000 !important; }\n                blockquote { border-color: #000 !important; color: #444 !important; background: transparent !important; }\n               \n                .code-wrapper {\n        overflow: visible !important;\n        position: static !important; /* Avoid absolute positioning issues */\n        margin: 12px 0 !important;\n        width: 100% !important;\n        page-break-inside: avoid !important;\n    }\n    \n    pre {\n        overflow: visible !important;\n        margin: 0 !important;\n        padding: 12px 8px !important; /* Adjust for print */\n        white-space: pre-wrap !important;\n        word-wrap: break-word !important;\n        word-break: break-word !important; /* Less aggressive than break-all */\n        hyphens: auto !important;\n        box-sizing: border-box !important;\n        width: 100% !important;\n        max-width: 100% !important;\n    }\n    \n    pre code, pre code.hljs {\n        white-space: pre-wrap !important;\n        word-break: break-word !important;\n        overflow-wrap: break-word !important;\n        font-size: 10pt !important; /* Smaller for print */\n        display: block !important;\n        width: 100% !important;\n    }\n    .copy-btn { display: none !important; }\n            }\n        </style>\n        ")
                            + "\n            </head>\n            <body>\n                " + wrappedCode
                            + "\n                <script src=\"highlight.min.js\"></script>\n<script>\n    (function() {\n        var wrappers = document.querySelectorAll('.code-wrapper');\n        wrappers.forEach(function(wrapper) {\n            var code = wrapper.querySelector('pre code');\n            var detectedLang = '';\n\n            if (code) {\n                // 1. Try CommonMark's standard class: class=\"language-xyz\"\n                var match = code.className.match(/(?:^|\\s)language-([a-zA-Z0-9_+-]+)(?:\\s|$)/);\n                if (match && match[1]) {\n                    detectedLang = match[1];\n                }\n            }\n\n            // 2. Insert badge if a language was specified\n            if (detectedLang && detectedLang !== 'undefined') {\n                var badge = document.createElement('span');\n                badge.className = 'lang-label';\n                badge.textContent = detectedLang;\n                wrapper.appendChild(badge);\n            }\n\n            // 3. Insert Copy Button\n            var btn = document.createElement('button');\n            btn.className = 'copy-btn';\n            btn.textContent = '\ud83d\udccb Copy';\n            btn.addEventListener('click', function(e) {\n                e.stopPropagation();\n                var pre = wrapper.querySelector('pre');\n                var textToCopy = pre ? pre.textContent : ''; \n                if (window.Android && window.Android.copyToClipboard) {\n                    window.Android.copyToClipboard(textToCopy);\n                    showFeedback(btn);\n                } else {\n                    navigator.clipboard.writeText(textToCopy).then(function() { showFeedback(btn); });\n                }\n            });\n            wrapper.appendChild(btn);\n        });\n\n        function showFeedback(btn) {\n            btn.textContent = '\u2705 Copied!';\n            btn.style.background = '#2a5a2a';\n            setTimeout(function() { \n                btn.textContent = '\ud83d\udccb Copy'; \n                btn.style.background = '#333'; \n            }, 2000);\n        }\n\n        // Run highlight after extracting the language tags\n        if (window.hljs) {\n            hljs.highlightAll();\n        }\n    })();\n</script>\n                <script>\n    document.addEventListener(\"DOMContentLoaded\", function() {\n        if (typeof renderMathInElement !== 'undefined') {\n            renderMathInElement(document.body, {\n                delimiters: [\n                    {left: '$$', right: '$$', display: true},\n                    {left: '$', right: '$', display: false},\n                    {left: '\\\\(', right: '\\\\)', display: false},\n                    {left: '\\\\( ', right: ' \\\\)', display: false},\n                    {left: '\\\\[', right: '\\\\]', display: true}\n                ],\n                ignoredTags: [\"script\", \"noscript\", \"style\", \"textarea\", \"code\", \"option\"],\n                throwOnError: false\n            });\n        }\n    });\n</script>\n            </body>\n        </html>\n        "),
                            "text/html", "UTF-8", null);
                    // prefs was set at the start of this method. If it is null here, the Kotlin
                    // intrinsic throws, so the throw null after it is never reached.
                    LanSettings settingsStore = MarkdownViewerFragment.prefs;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // Reads the saved zoom into the shared field, with 100 as the default, and
                    // applies it over the earlier 100. For example, a stored 130 shows text at 130
                    // percent.
                    fontSize = settingsStore.sharedPreferences.getInt("font_size", 100);
                    webView.getSettings().setTextZoom(fontSize);
                    return;
                }
            }
        }
    }

    /**
     * Delegates to the two-argument version; the saved instance state is not used.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        return onCreateView(layoutInflater, viewGroup);
    }
}
