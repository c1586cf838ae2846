/*
 * Packs several unrelated roles into one class. The byte kind, fixed by the constructor, names the
 * role, and the untyped fields owner and payload hold that role's state, so each method casts them
 * to its own types. The largest role turns chats and markdown into single-page PDFs: text is split
 * into paragraph and table blocks, and tables become bitmaps laid out on the UI thread. All
 * content is measured first to size the page, then drawn in the same order and spacing. Other
 * roles wrap document-tree Uris, complete HTTP calls, cache bitmaps, drive a saved-state registry,
 * track layout records and positions, dispatch events, highlight code and test views against
 * scroll bounds.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.coroutines.Job;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;

public class ChatExporter implements HttpCallback, CodeHighlighter, MemoryCache, WindowInsetsListener, QueryChangeListener {
    /**
     * Set once by the constructor. Among the methods here, only toString reads it; every other
     * method relies on the casts of owner and payload, so calling a method on an instance of
     * another role fails with a ClassCastException at the first cast.
     */
    public final byte kind;
    /**
     * Role-specific state chosen by the constructor: a Context for PDF export and document files,
     * a SavedStateOwner, an int array of positions, a map of layout records, a handler list, a
     * scroll context, and so on.
     */
    public Object owner;
    /**
     * Second role-specific slot: the markdown renderer, a document Uri, a pending result, a bitmap
     * cache, a changed-holder buffer, a class-to-handler map, span items or scroll state,
     * depending on the constructor.
     */
    public Object payload;

    /**
     * Builds the PDF exporter. owner keeps the context, and payload becomes a markdown renderer
     * built from a chain of plugins: text, images, spacing, syntax highlighting, a table theme
     * derived from the context's defaults, and a link and background color scheme read from the
     * current theme. Every render done by this instance uses that one styling.
     */
    public ChatExporter(Context context) {
        kind = 4;
        this.owner = context;
        SyntaxEngine syntaxEngine = new SyntaxEngine(new LanguageLocator((byte) 0), (byte) 9);
        SpanStyles spanStyles = new SpanStyles((byte) 5);
        MarkdownPlugin highlightPlugin = new MarkdownPlugin(syntaxEngine, spanStyles);
        ThemeColors tableTheme = ThemeColors.withDefaults(context);
        // Four table-style fields are overridden on the defaults before they are copied into the
        // theme handed to the plugin; the values are passed through as given.
        tableTheme.borderColor = -3355444;
        tableTheme.cellPadding = 2;
        tableTheme.borderWidth = 1;
        tableTheme.rowBackgroundColor = -15592684;
        // The plugin receives this copy built from the adjusted defaults, not tableTheme itself.
        ThemeColors theme = new ThemeColors(tableTheme);
        MarkdownBuilder builder = new MarkdownBuilder(context);
        builder.usePlugin(new TextRenderer());
        builder.usePlugin(new ImageRenderer());
        builder.usePlugin(new SpacingRenderer((byte) 6));
        builder.usePlugin(highlightPlugin);
        builder.usePlugin(new ResourceRenderer(theme));
        TypedValue linkValue = new TypedValue();
        int[] linkAttrs = {android.R.attr.textColorLink};
        // Reads the theme's link color. getColor falls back to 0 when the attribute has no value,
        // and the TypedArray is recycled in finally, so it is returned even if getColor throws.
        TypedArray linkArray = context.obtainStyledAttributes(linkValue.data, linkAttrs);
        int linkColor;
        try {
            linkColor = linkArray.getColor(0, 0);
        } finally {
            linkArray.recycle();
        }
        TypedValue backgroundValue = new TypedValue();
        int[] backgroundAttrs = {android.R.attr.colorBackground};
        // Same lookup for the theme's background color, again 0 when unset and recycled in
        // finally.
        TypedArray backgroundArray = context.obtainStyledAttributes(backgroundValue.data, backgroundAttrs);
        int backgroundColor;
        try {
            backgroundColor = backgroundArray.getColor(0, 0);
        } finally {
            backgroundArray.recycle();
        }
        // The link color fills both of the first two slots of the scheme, with the background
        // color third.
        builder.usePlugin(new ResourceRenderer(new ColorScheme(linkColor, linkColor, backgroundColor), (byte) 5));
        builder.usePlugin(new SpacingRenderer((byte) 4));
        // The built renderer is what measureMessage, drawMessage and both markdown PDF exports
        // call render on.
        this.payload = builder.build();
    }

    /**
     * Short-lived span builder used by highlight: owner is the style table that appendNodes looks
     * styles up in, and payload the builder it appends to. info is not stored.
     */
    public ChatExporter(String info, SpanStyles style, SpannableStringBuilder builder) {
        kind = 7;
        this.owner = style;
        this.payload = builder;
    }

    /**
     * Kind 13 leaves owner and payload null. Kind 17 sets up the holder-to-record map and the
     * changed-holder buffer used by the layout-record methods. Any other kind gets an empty
     * handler list and a 32-slot class-to-handler map for addHandler and dispatch.
     */
    public ChatExporter(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                return;
            case 17:
                owner = new SimpleArrayMap(0);
                payload = new ArrayBuffer(null);
                return;
            default:
                owner = new ArrayList<>();
                payload = new HashMap<>(32);
                return;
        }
    }

    /**
     * Kind 12 keeps the registry and also nests a kind 11 instance on the same registry in
     * payload. Every other kind keeps only the registry and leaves payload null until
     * runOnNextRecreation fills it.
     */
    public ChatExporter(SavedStateOwner savedStateOwner, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.owner = savedStateOwner;
                payload = new ChatExporter(savedStateOwner, (byte) 11);
                return;
            default:
                this.owner = savedStateOwner;
                return;
        }
    }

    /**
     * payload is the TextView, and owner a helper that is given this instance back.
     */
    public ChatExporter(TextView textView) {
        kind = 14;
        this.payload = textView;
        owner = new TextHelper(this, (byte) 14);
    }

    /**
     * Pairs an HTTP request with the pending result that onResponse and onFailure complete; the
     * request is used only to describe a connect timeout.
     */
    public ChatExporter(HttpRequestData request, PendingResult pending) {
        this.kind = 2;
        this.owner = request;
        this.payload = pending;
    }

    /**
     * Only payload is set, so owner stays null, and toString then prints only the brackets
     * followed by null.
     */
    public ChatExporter(PriorityRow row) {
        kind = 5;
        this.payload = row;
    }

    /**
     * Bitmap cache role. payload is a strong cache bounded by maxSize that receives this instance.
     * owner is the weak store that set falls back to for bitmaps larger than the bound.
     */
    public ChatExporter(int maxSize, SpanStyles spanStyles) {
        kind = 8;
        this.owner = spanStyles;
        payload = new StrongBitmapCache(maxSize, this);
    }

    /**
     * General form. fromTreeUri and listFiles use it with a Context, a document Uri and kind 15,
     * which the file-query methods expect.
     */
    public ChatExporter(Object owner, Object payload, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * owner supplies the parent and child edges. payload is the scratch state that every bounds
     * test in isViewWithinBounds and findViewWithinBounds overwrites.
     */
    public ChatExporter(ScrollContext scrollContext) {
        kind = 16;
        this.owner = scrollContext;
        ScrollState scrollState = new ScrollState();
        scrollState.flags = 0;
        payload = scrollState;
    }

    // Turns markdown links "[text](url)" into "text (url)".
    public static String replaceMarkdownLinks(String text) {
        // The lazy groups and the \s* around them trim whitespace inside both brackets, so "[ Docs
        // ]( page.html )" becomes "Docs (page.html)". Link text cannot contain ']' and the target
        // cannot contain ')', so a target with parentheses ends at its first ')'.
        Matcher matcher = Pattern.compile("\\[\\s*([^]]+?)\\s*]\\(\\s*([^)]+?)\\s*\\)").matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps any '$' or '\' in the link text or target from being read by
            // appendReplacement as a group reference or escape.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(matcher.group(1) + " (" + matcher.group(2) + ")"));
        }
        // appendTail copies everything after the last match, or the whole text when nothing
        // matched.
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    // Splits markdown into plain text blocks and table blocks (header row followed by a separator row).
    public static ArrayList splitTableBlocks(String text) {
        // Kotlin's lines splits on \n, \r\n and \r alike, so the line-ending style does not change
        // the blocks produced.
        List lines = StringsKt.lines(text);
        ArrayList blocks = new ArrayList<>();
        StringBuilder paragraph = new StringBuilder();
        int i = 0;
        while (i < lines.size()) {
            String line = (String) lines.get(i);
            // A header candidate needs at least two '|' characters: "| a | b |" qualifies, "a | b"
            // does not.
            boolean isTableRow = false;
            if (Strings.containsChar(line, '|')) {
                int pipes = 0;
                for (int j = 0; j < line.length(); j++) {
                    if (line.charAt(j) == '|') {
                        pipes++;
                    }
                }
                isTableRow = pipes >= 2;
            }
            int next = i + 1;
            // The following line counts as a separator only if it is non-blank, consists of '|',
            // ':', '-' and whitespace only, and holds at least three dashes. "|---|:-:|" passes;
            // "| - |" fails with one dash.
            boolean isSeparator = false;
            if (next < lines.size()) {
                String separator = (String) lines.get(next);
                if (!StringsKt.isBlank(separator)) {
                    boolean onlySeparatorChars = true;
                    for (int j = 0; j < separator.length(); j++) {
                        char ch = separator.charAt(j);
                        if (ch != '|' && ch != ':' && ch != '-' && !CharsKt.isWhitespace(ch)) {
                            onlySeparatorChars = false;
                            break;
                        }
                    }
                    if (onlySeparatorChars) {
                        int dashes = 0;
                        for (int j = 0; j < separator.length(); j++) {
                            if (separator.charAt(j) == '-') {
                                dashes++;
                            }
                        }
                        isSeparator = dashes >= 3;
                    }
                }
            }
            // A table starts only when both tests hold. Text gathered so far is flushed first as a
            // trimmed non-table block, so blocks keep the order of the input.
            if (isTableRow && isSeparator) {
                if (paragraph.length() > 0) {
                    blocks.add(new ContentBlock(StringsKt.trim(paragraph.toString()).toString(), false));
                    paragraph.setLength(0);
                }
                StringBuilder table = new StringBuilder(line);
                table.append('\n');
                table.append((String) lines.get(next));
                table.append('\n');
                // The header and separator lines open the table text, and i skips past both of
                // them.
                i += 2;
                // Further rows are taken while each line has at least two pipes. The first line
                // that fails ends the table and is read again by the outer loop, either as plain
                // text or as the header of a new table.
                for (; i < lines.size(); i++) {
                    String row = (String) lines.get(i);
                    if (!Strings.containsChar(row, '|')) {
                        break;
                    }
                    int pipes = 0;
                    for (int j = 0; j < row.length(); j++) {
                        if (row.charAt(j) == '|') {
                            pipes++;
                        }
                    }
                    if (pipes < 2) {
                        break;
                    }
                    table.append((String) lines.get(i));
                    table.append('\n');
                }
                // Tables are stored trimmed and flagged true. continue resumes at the row that
                // stopped the table, not at next.
                blocks.add(new ContentBlock(StringsKt.trim(table.toString()).toString(), true));
                continue;
            }
            // Every non-table line, blank lines included, is collected with its newline, so blank
            // lines do not split text into separate blocks.
            paragraph.append(line);
            paragraph.append('\n');
            i = next;
        }
        // Flushes trailing text. "Hi\n| a | b |\n|---|---|\n| 1 | 2 |\nBye" yields three blocks:
        // "Hi", the three table lines, and "Bye". An empty input yields one non-table block with
        // empty text, because "" is a single empty line; callers skip blank blocks.
        if (paragraph.length() > 0) {
            blocks.add(new ContentBlock(StringsKt.trim(paragraph.toString()).toString(), false));
            paragraph.setLength(0);
        }
        return blocks;
    }

    /**
     * Wraps a throwable into a failed load result for the given request, with null as the first
     * argument.
     */
    public static FailedResult errorResult(LoadRequest request, Throwable throwable) {
        return new FailedResult(null, request, throwable);
    }

    /**
     * Resolves a tree Uri to a kind 15 document wrapper. The tree's root document id is used,
     * unless the Uri already names a document inside the tree, in which case that document's id
     * wins. With no id, Logger.illegalArgumentFor is called with the Uri, and null is returned
     * afterwards.
     */
    public static ChatExporter fromTreeUri(Context context, Uri uri) {
        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
        if (DocumentsContract.isDocumentUri(context, uri)) {
            treeDocumentId = DocumentsContract.getDocumentId(uri);
        }
        if (treeDocumentId != null) {
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, treeDocumentId);
            if (documentUri == null) {
                throw new NullPointerException("Failed to build documentUri from a tree: " + uri);
            }
            return new ChatExporter(context, documentUri, (byte) 15);
        }
        Logger.illegalArgumentFor(uri, "Could not get document ID from Uri: ");
        return null;
    }

    /**
     * HARDWARE passes only when the request allows it and the target either is not a view target
     * or its view is detached or hardware accelerated. An attached, software-rendered view rejects
     * it. Every other config passes.
     */
    public static boolean isConfigValidForHardware(LoadRequest request, Bitmap.Config config) {
        if (config == Bitmap.Config.HARDWARE) {
            if (request.allowHardware) {
                LoadTarget target = request.target;
                if (!(target instanceof ViewLoadTarget)) {
                    return true;
                }
                View view = ((ViewLoadTarget) target).view;
                if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Kind 15: true only when the provider's mime_type equals the document-directory type.
     */
    public final boolean isDirectory() {
        return "vnd.android.document/directory".equals(IoUtils.queryString((Context) owner, (Uri) payload, "mime_type"));
    }

    /**
     * A null or empty MIME type counts as neither file nor directory, so both isFile and
     * isDirectory are false for it.
     */
    public final boolean isFile() {
        String type = IoUtils.queryString((Context) owner, (Uri) payload, "mime_type");
        return !"vnd.android.document/directory".equals(type) && !TextUtils.isEmpty(type);
    }

    /**
     * Copies the parent and view edges into the shared scroll state and tests them against one
     * fixed flag mask. The same state object is overwritten on every call here and in
     * findViewWithinBounds.
     */
    public final boolean isViewWithinBounds(View view) {
        ScrollState state = (ScrollState) this.payload;
        ScrollContext context = (ScrollContext) this.owner;
        int parentStart = context.getParentStart();
        int parentEnd = context.getParentEnd();
        int childStart = context.getChildStart(view);
        int childEnd = context.getChildEnd(view);
        state.parentStart = parentStart;
        state.parentEnd = parentEnd;
        state.childStart = childStart;
        state.childEnd = childEnd;
        state.flags = 24579;
        return state.boundsMatch();
    }

    /**
     * Kind 15: reads the document's _size column. It returns 0 when there is no row, the size is
     * null or the query throws, so a real empty file and an unknown size look the same. The cursor
     * is closed quietly on every path.
     */
    public final long length() {
        Context context = (Context) this.owner;
        Uri uri = (Uri) this.payload;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{"_size"}, null, null, null);
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return 0L;
            }
            return cursor.getLong(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return 0L;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Kind 15: queries the children of this document within its tree and wraps each child id as a
     * document Uri under the same tree. A failed query is logged, and the method returns the
     * children collected before the failure, possibly none, instead of throwing.
     */
    public final ChatExporter[] listFiles() {
        Context context = (Context) this.owner;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = (Uri) this.payload;
        // getDocumentId requires this instance's Uri to name a document, as the Uris built by
        // fromTreeUri and by this method do.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
            while (cursor.moveToNext()) {
                results.add(DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // A RuntimeException from closing the cursor propagates; any other exception from
            // close is dropped.
            if (cursor != null) {
                try {
                    MiscUtils.close(cursor);
                } catch (RuntimeException rethrown) {
                    throw rethrown;
                } catch (Exception ignored) {
                }
            }
        }
        Uri[] uris = (Uri[]) results.toArray(new Uri[0]);
        // Each child becomes its own kind 15 wrapper that shares this Context.
        ChatExporter[] files = new ChatExporter[uris.length];
        for (int i = 0; i < uris.length; i++) {
            files[i] = new ChatExporter(context, uris[i], (byte) 15);
        }
        return files;
    }

    /**
     * owner is an int array indexed by position, where -1 marks an empty slot; payload is a list
     * of items that each carry a position. Inserting count slots at position shifts array entries
     * right, fills the gap with -1 and moves later items forward. Nothing happens when the array
     * is null or position lies past its end.
     */
    public final void offsetForAddition(int position, int count) {
        int[] data = (int[]) this.owner;
        if (data != null && position < data.length) {
            int end = position + count;
            // ensureSize(end) grows the array when the gap would end past it. The copy length then
            // uses the possibly larger array. With length 10, position 3 and count 2, entries 3..7
            // move to 5..9 and the old entries at 8 and 9 fall off the end.
            ensureSize(end);
            int[] resized = (int[]) this.owner;
            System.arraycopy(resized, position, resized, end, resized.length - position - count);
            Arrays.fill((int[]) this.owner, position, end, -1);
            List items = (ArrayList) this.payload;
            if (items != null) {
                // An item at exactly position moves too, so with position 3 and count 2 an item at
                // 3 ends up at 5.
                for (int i = items.size() - 1; i >= 0; i--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.payload).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= position) {
                        item.position = itemPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Removes count slots at position. Entries after the range shift left, the vacated tail
     * becomes -1, items inside the range are dropped from the list, and later items move back by
     * count. With length 10, position 3 and count 2, entries 5..9 move to 3..7, slots 8 and 9
     * become -1, items at 3 or 4 are removed, and an item at 7 becomes 5.
     */
    public final void offsetForRemoval(int position, int count) {
        int[] data = (int[]) this.owner;
        if (data != null && position < data.length) {
            int end = position + count;
            ensureSize(end);
            int[] resized = (int[]) this.owner;
            System.arraycopy(resized, end, resized, position, resized.length - position - count);
            int[] current = (int[]) this.owner;
            Arrays.fill(current, current.length - count, current.length, -1);
            List items = (ArrayList) this.payload;
            if (items != null) {
                // Walking backwards keeps the indexes of items not yet visited valid when one is
                // removed.
                for (int i = items.size() - 1; i >= 0; i--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.payload).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            ((ArrayList) this.payload).remove(i);
                        } else {
                            item.position = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds decode options from a request and a target size. A requested HARDWARE config falls
     * back to ARGB_8888 when isConfigValidForHardware rejects it. The request's scale mode is used
     * only when both dimensions are defined, otherwise FIT. RGB_565 is allowed only if the request
     * allows it and the config is not ALPHA_8. All other fields are copied from the request.
     */
    public final DecodeOptions options(LoadRequest request, TargetSize size) {
        Bitmap.Config requested = request.bitmapConfig;
        Bitmap.Config config = requested == Bitmap.Config.HARDWARE && !isConfigValidForHardware(request, requested)
                ? Bitmap.Config.ARGB_8888 : requested;
        SizeDimension width = size.width;
        Dimensions undefined = Dimensions.UNDEFINED;
        ScaleMode scale = !width.equals(undefined) && !size.height.equals(undefined) ? request.scale : ScaleMode.FIT;
        boolean allowRgb565 = request.allowRgb565 && config != Bitmap.Config.ALPHA_8;
        return new DecodeOptions(request.context, config, size, scale, RequestUtils.allowInexactSize(request), allowRgb565,
                request.headers, request.tags, request.parameters, request.memoryPolicy, request.diskPolicy,
                request.networkPolicy);
    }

    /**
     * Attaches the registry on first use, then stores the bundle found under the registry key as
     * the restored state, or null when the bundle or the key is absent. Restoring is allowed once,
     * and only while the owner's lifecycle is still below STARTED; a second call or a later state
     * goes to the Logger or Checks error helper instead.
     */
    public final void performRestore(Bundle bundle) {
        SavedStateOwner registry = (SavedStateOwner) this.owner;
        LifecycleOwner host = registry.owner;
        if (!registry.attached) {
            registry.performAttach();
        }
        // In the enum order DESTROYED, INITIALIZED and CREATED compare below STARTED, so those are
        // the states that allow a restore.
        if (host.getLifecycle().getCurrentState().compareTo(State.STARTED) < 0) {
            if (!registry.restored) {
                registry.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                        ? BundleUtils.requireBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                registry.restored = true;
                return;
            }
            Logger.illegalState("SavedStateRegistry was already restored.");
            return;
        }
        Checks.illegalStateFor(host.getLifecycle().getCurrentState(), "performRestore cannot be called when owner is ");
    }

    /**
     * Collects state into one bundle. Restored entries that nobody consumed are copied first, then
     * each registered provider's saveState is stored under its key, overwriting a restored entry
     * with the same key. The bundle goes into outBundle only when it is non-empty, so with nothing
     * to save outBundle stays untouched.
     */
    public final void performSave(Bundle outBundle) {
        SavedStateOwner registry = (SavedStateOwner) this.owner;
        // bundleOf with no pairs yields an empty Bundle to collect into.
        Bundle components = Bundles.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
        Bundle restored = registry.restoredState;
        if (restored != null) {
            components.putAll(restored);
        }
        // The table is read under the registry lock, the same lock registerSavedStateProvider
        // holds, so a registration cannot change it during the walk.
        synchronized (registry.lock) {
            OpenHashMap providers = registry.providers;
            Object[] keys = providers.keys;
            Object[] values = providers.values;
            long[] metadata = providers.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                // Walks the occupied slots of the open-addressing table, eight per metadata word.
                while (true) {
                    long word = metadata[group];
                    // Skips a whole metadata word when the bit test shows that none of its eight
                    // bytes marks an occupied slot.
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Visits 8 slots for every word before lastGroup. When group equals
                        // lastGroup, the expression (~(group - lastGroup)) >>> 31 is 1 and only 7
                        // are visited. The following check then stops the loop after that word.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int j = 0; j < slots; j++) {
                            // A byte below 128 marks an occupied slot. Its table index is the
                            // group number times eight plus the byte's place in the word, so byte
                            // 3 of group 2 is index 19.
                            if ((0xffL & word) < 128L) {
                                int index = (group << 3) + j;
                                String key = (String) keys[index];
                                StateProvider provider = (StateProvider) values[index];
                                Bundle state = provider.saveState();
                                components.putBundle(key, state);
                            }
                            // Shifting right moves the next slot's byte into the low eight bits
                            // for the test above.
                            word >>= 8;
                        }
                        if (slots != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        if (!components.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        }
    }

    /**
     * Hands back the pre-layout info (flag 4) or the post-layout info (flag 8) for a holder and
     * clears that flag. Once neither bit is left, the record leaves the map, is reset and goes
     * back to the pool. Returns null when the holder has no record or the flag is not set. With
     * flags 13, popping 4 leaves 9 and keeps the record; popping 8 then leaves 1, and since only
     * bits 4 and 8 are tested, the record is recycled.
     */
    public final ItemInfo popFromLayoutStep(ItemHolder holder, int flag) {
        SimpleArrayMap records = (SimpleArrayMap) this.owner;
        int index = records.indexOfKey(holder);
        if (index >= 0) {
            LayoutRecord record = (LayoutRecord) records.valueAt(index);
            if (record != null) {
                int flags = record.flags;
                if ((flags & flag) != 0) {
                    int remaining = record.flags = flags & ~flag;
                    ItemInfo info;
                    if (flag == 4) {
                        info = record.preInfo;
                    } else {
                        if (flag != 8) {
                            // A set flag other than 4 or 8 reaches Logger.illegalArgument, and
                            // null is returned after it.
                            Logger.illegalArgument("Must provide flag PRE or POST");
                            return null;
                        }
                        info = record.postInfo;
                    }
                    if ((remaining & 0xc) == 0) {
                        records.removeAt(index);
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        LayoutRecord.pool.release(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Adds a provider under key, throwing IllegalArgumentException if that key is already
     * registered. The lookup hashes the key, then probes the table eight metadata bytes at a time
     * for slots whose stored hash bits match, and confirms each match with equals.
     */
    public final void registerSavedStateProvider(String key, StateProvider provider) {
        SavedStateOwner registry = (SavedStateOwner) this.owner;
        synchronized (registry.lock) {
            OpenHashMap providers = registry.providers;
            // The key's hashCode is multiplied by a fixed constant and folded with a copy of
            // itself shifted left by 16. The low seven bits are matched against metadata bytes;
            // the remaining bits, masked by capacity, choose the first probe.
            int hash = key.hashCode() * -862048943;
            int mixed = hash ^ hash << 16;
            int hashLow = mixed & 0x7f;
            int capacity = providers.capacity;
            int probe = mixed >>> 7 & capacity;
            int offset = 0;
            // Open-addressing lookup for an already registered key.
            while (true) {
                long[] metadata = providers.metadata;
                int slot = probe >> 3;
                int shift = (probe & 7) << 3;
                // Reads eight metadata bytes starting at probe, which may span two longs. Java
                // treats a shift by 64 as a shift by 0, so when shift is 0 the mask built from
                // -shift >> 63 is zero and removes metadata[slot + 1] from the result.
                long group = metadata[slot] >>> shift | metadata[slot + 1] << 64 - shift & -(long) shift >> 63;
                // XOR with hashLow copied into every byte turns each matching byte into zero. The
                // next line's subtract-and-mask step sets the high bit of each zero byte, leaving
                // one bit per candidate slot; false candidates are weeded out by the key
                // comparison.
                long candidates = hashLow * 72340172838076673L ^ group;
                long matches = candidates - 72340172838076673L & ~candidates & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (matches != 0L) {
                        // The lowest set bit selects the first candidate byte, and its slot index
                        // wraps by capacity. On a key mismatch that bit is cleared and the next
                        // candidate is tried.
                        index = (Long.numberOfTrailingZeros(matches) >> 3) + probe & capacity;
                        if (!Intrinsics.areEqual(providers.keys[index], key)) {
                            matches &= matches - 1L;
                            continue;
                        }
                    } else {
                        // When this test gives zero, the search moves on, with strides growing 8,
                        // 16, 24 and so on. Otherwise the key is taken as absent, and index
                        // becomes -1.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            offset += 8;
                            probe = probe + offset & capacity;
                            break;
                        }
                        index = -1;
                    }
                    if (index >= 0) {
                        throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
                    }
                    // The insert itself goes through the map's own put; the probe above only rules
                    // out duplicates.
                    registry.providers.put(key, provider);
                    return;
                }
            }
        }
    }

    /**
     * Clears bit 1 of the holder's record. The record stays in the map even if no flags remain,
     * and a holder with no record is ignored.
     */
    public final void removeFromDisappeared(ItemHolder holder) {
        LayoutRecord record = (LayoutRecord) ((SimpleArrayMap) owner).get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    /**
     * Forgets a holder completely. Its last entry in the changed-holder buffer is marked DELETED,
     * with garbage set, and an entry that is already DELETED is left alone. Its layout record is
     * then removed, reset and returned to the pool.
     */
    public final void removeHolder(ItemHolder holder) {
        ArrayBuffer changed = (ArrayBuffer) this.payload;
        int i = changed.size() - 1;
        while (i >= 0) {
            if (holder != changed.valueAt(i)) {
                i--;
                continue;
            }
            Object[] values = changed.values;
            Object value = values[i];
            Object deleted = Support.DELETED;
            if (value != deleted) {
                values[i] = deleted;
                changed.garbage = true;
            }
            break;
        }
        LayoutRecord record = (LayoutRecord) ((SimpleArrayMap) owner).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            LayoutRecord.pool.release(record);
        }
    }

    /**
     * Looks up the handler registered for the event's exact runtime class, so subclasses of a
     * registered type are not matched. An event with no handler is dropped silently.
     */
    public final void dispatch(Event event) {
        EventHandler handler = (EventHandler) ((HashMap) payload).get(event.getClass());
        if (handler != null) {
            handler.handle(event);
        }
    }

    // Renders the table off-screen on the UI thread and waits up to three seconds for the bitmap.
    public final Bitmap renderTableBitmap(Activity activity, String markdown, int width, int textColor) {
        // The whole body is wrapped so any throwable, including an InterruptedException from
        // await, leaves unchanged through sneakyThrow.
        try {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            FrameLayout container = new FrameLayout(activity);
            // The container has the requested width and wrap-content height and is positioned far
            // outside the visible area.
            container.setLayoutParams(new ViewGroup.LayoutParams(width, -2));
            container.setX(-(float) width - 100.0F);
            container.setY(-10000.0F);
            AppCompatTextView textView = new AppCompatTextView(activity, null);
            textView.setTextColor(textColor);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so table text is 26 pixels, the same size as
            // the text paints used for the PDF body.
            textView.setTextSize(0, 26.0F);
            textView.getPaint().setAntiAlias(true);
            textView.getPaint().setSubpixelText(true);
            textView.getPaint().setFilterBitmap(true);
            textView.getPaint().setDither(true);
            // The latch and ObjectRef carry the bitmap back from the UI-thread task. runOnUiThread
            // runs the task at once when already on the UI thread and posts it otherwise; the wait
            // is capped at three seconds either way.
            CountDownLatch latch = new CountDownLatch(1);
            ObjectRef result = new ObjectRef();
            activity.runOnUiThread(new TableRenderTask(container, textView, root, this, markdown, result, latch));
            latch.await(3L, TimeUnit.SECONDS);
            // When the wait timed out or the task stored nothing, the message goes to
            // Logger.illegalArgument and null is returned after it.
            Object bitmap = result.element;
            if (bitmap != null) {
                return (Bitmap) bitmap;
            }
            Logger.illegalArgument("Failed to render table bitmap, the operation timed out.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Allowed only while the registry still allows saving. On first use it creates the restart
     * provider, then checks that AutoRecreated has a no-argument constructor and adds that class
     * name to the provider's set, where a repeat name is ignored. After onSaveInstanceState has
     * run, the Logger.illegalState path is taken instead.
     */
    public final void runOnNextRecreation() {
        if (((SavedStateOwner) owner).allowingSave) {
            RestartStateProvider provider = (RestartStateProvider) this.payload;
            this.payload = provider == null ? new RestartStateProvider(this) : provider;
            try {
                // getDeclaredConstructor() finds a no-argument constructor of any visibility. If
                // there is none, the NoSuchMethodException becomes an IllegalArgumentException
                // with it attached as the cause.
                AutoRecreated.class.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + AutoRecreated.class.getSimpleName()
                        + " must have default constructor in order to be automatically recreated", e);
            }
            RestartStateProvider current = (RestartStateProvider) this.payload;
            if (current != null) {
                String name = AutoRecreated.class.getName();
                ((LinkedHashSet) current.state).add(name);
            }
            return;
        }
        Logger.illegalState("Can not perform this action after onSaveInstanceState");
    }

    // Disables network reads when the device is offline.
    public final DecodeOptions applyNetworkState(DecodeOptions options) {
        Bitmap.Config config = options.config;
        CacheMode networkPolicy = options.networkPolicy;
        boolean changed;
        if (networkPolicy.readEnabled) {
            ConnectivityMonitor monitor = (ConnectivityMonitor) this.payload;
            boolean online;
            // The monitor is refreshed and read under its own lock, so the online flag belongs to
            // that refresh.
            synchronized (monitor) {
                monitor.refresh();
                online = monitor.online;
            }
            if (!online) {
                networkPolicy = CacheMode.DISABLED;
                changed = true;
            } else {
                changed = false;
            }
        } else {
            changed = false;
        }
        // A new options object is built only when the network policy changed. Otherwise the very
        // same instance is returned, and the bitmap config is never altered here.
        if (changed) {
            return new DecodeOptions(options.context, config, options.size, options.scale, options.allowInexactSize,
                    options.allowRgb565, options.headers, options.tags, options.parameters, options.memoryPolicy,
                    options.diskPolicy, networkPolicy);
        }
        return options;
    }

    /**
     * Kind 7: flattens a token tree into the payload builder. Text tokens are appended as they
     * are. For a syntax node, the children are appended first, and the spans cover exactly what
     * they added, so a nested node's spans sit inside those of its parents. An empty node, a node
     * with no style, or a style color of 0 adds no span.
     */
    public final void appendNodes(List nodes) {
        SpannableStringBuilder builder = (SpannableStringBuilder) this.payload;
        for (SyntaxToken token : (List<SyntaxToken>) nodes) {
            if (token.isSyntax()) {
                SyntaxNode node = (SyntaxNode) token;
                int start = builder.length();
                appendNodes(node.children);
                int end = builder.length();
                if (end != start) {
                    SpanStyles styles = (SpanStyles) this.owner;
                    String type = node.type;
                    String alias = node.alias;
                    AbstractMap styleMap = styles.styles;
                    // The node type is looked up first; the alias is tried only when the type has
                    // no entry. For type "keyword" with alias "bold", the "bold" style applies
                    // only if "keyword" is missing.
                    TokenStyle style = (TokenStyle) styleMap.get(type);
                    if (style == null && alias != null) {
                        style = (TokenStyle) styleMap.get(alias);
                    }
                    int color;
                    if (style != null) {
                        color = style.color;
                    } else {
                        color = 0;
                    }
                    // Bold and italic spans are added only together with a color, so a node typed
                    // "bold" whose style has color 0 gets neither.
                    if (color != 0) {
                        builder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                        if ("important".equals(type) || "important".equals(alias) || "bold".equals(type) || "bold".equals(alias)) {
                            builder.setSpan(new FontStyleSpan((byte) 1), start, end, 33);
                        }
                        // Skips only the italic span; the next token is handled either way.
                        if (!"italic".equals(type) && !"italic".equals(alias)) {
                            continue;
                        }
                        builder.setSpan(new FontStyleSpan((byte) 0), start, end, 33);
                    }
                }
                continue;
            }
            builder.append(((TextToken) token).literal);
        }
    }

    /**
     * Returns the code as it is when it is empty, when info is null, or when the engine has no
     * grammar for info. Otherwise it tokenizes the code with that grammar and colors it through a
     * temporary kind 7 instance writing into a fresh builder.
     */
    @Override
    public final CharSequence highlight(String info, String code) {
        if (!code.isEmpty() && info != null) {
            Grammar grammar = ((SyntaxEngine) owner).grammar(info);
            if (grammar == null) {
                return code;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            new ChatExporter(info, (SpanStyles) payload, builder).appendNodes(SyntaxEngine.tokenize(code, grammar));
            return builder;
        }
        return code;
    }

    /**
     * Completes the pending result with the response unless the call was canceled; after a cancel,
     * the result is left as it is here.
     */
    @Override
    public final void onResponse(HttpCallImpl call, HttpResponse response) {
        if (!call.canceled) {
            ((PendingResult) payload).resumeWith(response);
        }
    }

    /**
     * Kind 8: a bitmap whose allocation size fits within maxSize goes into the strong cache. A
     * larger one is removed from the strong cache, with its size subtracted and onRemoved told
     * outside the lock, and is then held by the weak store in owner.
     */
    @Override
    public final void set(CacheKey key, Bitmap bitmap, Map extras) {
        int size = bitmap.getAllocationByteCount();
        LruCacheBase cache = (StrongBitmapCache) this.payload;
        int maxSize;
        // maxSize is read under the cache lock as a snapshot; the put that follows happens after
        // the lock is released.
        synchronized (cache.lock) {
            maxSize = cache.maxSize;
        }
        StrongBitmapCache bitmapCache = (StrongBitmapCache) this.payload;
        if (size <= maxSize) {
            bitmapCache.put(key, new CacheEntry(bitmap, extras, size));
            return;
        }
        // Too large for the strong cache: drop any old entry and keep it weakly instead.
        Object removed;
        synchronized (bitmapCache.lock) {
            // Removal reaches into the entry map directly, so that currentSize can be corrected in
            // the same locked step.
            removed = ((LinkedEntries) bitmapCache.entries).map.remove(key);
            if (removed != null) {
                bitmapCache.currentSize -= bitmapCache.sizeOf(key, removed);
            }
        }
        if (removed != null) {
            bitmapCache.onRemoved(key, removed, null);
        }
        ((SpanStyles) owner).putWeak(key, bitmap, extras, size);
    }

    /**
     * Reads only the strong cache in payload and copies the entry's bitmap and extras into a
     * CachedValue; returns null when that cache has no entry.
     */
    @Override
    public final CachedValue get(CacheKey key) {
        CacheEntry entry = (CacheEntry) ((StrongBitmapCache) payload).get(key);
        if (entry != null) {
            return new CachedValue(entry.bitmap, entry.extras);
        }
        return null;
    }

    /**
     * Applies system insets to a bottom sheet view. The sheet behavior records the top inset. With
     * its flags on, bottom padding becomes the bottom inset plus the initial bottom padding, side
     * paddings add the side insets to the initial start or end padding, and margins follow the
     * insets. Padding whose flag is off keeps the view's current value.
     */
    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        BottomSheetInsetsHandler handler = (BottomSheetInsetsHandler) this.owner;
        InitialPadding padding = (InitialPadding) this.payload;
        int start = padding.start;
        int end = padding.end;
        int bottom = padding.bottom;
        InsetsImpl impl = insets.impl;
        InsetValues systemInsets = impl.getInsets(519);
        InsetValues gestureInsets = impl.getInsets(32);
        SheetBehavior behavior = (SheetBehavior) handler.behavior;
        int top = systemInsets.top;
        int right = systemInsets.right;
        int left = systemInsets.left;
        behavior.insetTop = top;
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomInsets = behavior.paddingBottomSystemWindowInsets;
        if (paddingBottomInsets) {
            paddingBottom = (behavior.insetBottom = insets.bottomInset()) + bottom;
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // In RTL the initial end padding lies on the left. With start 8, end 16 and a left
            // inset of 24, left padding becomes 40 in RTL and 32 otherwise.
            paddingLeft = (isRtl ? end : start) + left;
        }
        int newPaddingRight = behavior.paddingRightSystemWindowInsets ? (!isRtl ? end : start) + right : paddingRight;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout params are set again only when a margin actually changed, since setLayoutParams
        // requests a new layout.
        boolean marginsChanged = false;
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), newPaddingRight, paddingBottom);
        boolean handleGestureInsets = handler.handleGestureInsets;
        if (handleGestureInsets) {
            behavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // Peek height is recomputed only when bottom padding or gesture insets were applied. The
        // insets are returned unchanged in both cases.
        if (!paddingBottomInsets && !handleGestureInsets) {
            return insets;
        }
        behavior.updatePeekHeight();
        return insets;
    }

    /**
     * Levels of 40 and above trim the cache to a target of -1. Levels from 10 up to, but not
     * including, 20 trim it to half its current size: a cache holding 8,000,000 size units at
     * level 15 is cut to 4,000,000. Every other level leaves it as it is.
     */
    @Override
    public final void trimMemory(int level) {
        LruCacheBase cache = (StrongBitmapCache) this.payload;
        if (level >= 40) {
            cache.trimToSize(-1);
            return;
        }
        if (10 <= level && level < 20) {
            int currentSize;
            synchronized (cache.lock) {
                // currentSize is read under the lock; the trim itself runs after the lock is
                // released.
                currentSize = cache.currentSize;
            }
            cache.trimToSize(currentSize / 2);
        }
    }

    // Cancels the pending query job and starts a new one for the latest query.
    @Override
    public final void onQueryChanged(String query) {
        QueryScreen screen = (QueryScreen) this.payload;
        ObjectRef jobRef = (ObjectRef) this.owner;
        Job job = (Job) jobRef.element;
        if (job != null) {
            job.cancel(null);
        }
        // The new job replaces the reference right away, so the next query change cancels this job
        // before launching its own.
        jobRef.element = Support.launch(Scopes.viewModelScope(screen.getViewModel()), null, null,
                new QueryUpdateTask(screen, query, null), 3);
    }

    /**
     * Every handler is kept in the list, but putIfAbsent lets the first handler registered for a
     * class keep it; later handlers for the same class are never reached by dispatch.
     */
    public final void addHandler(EventHandler handler) {
        ((ArrayList) owner).add(handler);
        for (Class type : (Set<Class>) handler.supportedTypes()) {
            ((HashMap) payload).putIfAbsent(type, handler);
        }
    }

    /**
     * Completes the pending result with a failure unless it is already completed. A
     * WrappingIOException is unwrapped to its cause, if it has one. A SocketTimeoutException whose
     * message contains "connect" in any case becomes a ConnectTimeoutError. Other socket timeouts
     * go through TimeoutErrors.socketTimeout, and every other error is passed on unchanged.
     */
    @Override
    public final void onFailure(HttpCallImpl call, IOException e) {
        Throwable error = e;
        PendingResult pending = (PendingResult) this.payload;
        if (pending.getState() instanceof CompletedState) {
            return;
        }
        HttpRequestData request = (HttpRequestData) this.owner;
        if (e instanceof WrappingIOException) {
            Throwable cause = e.getCause();
            if (cause != null) {
                error = cause;
            }
        } else if (e instanceof SocketTimeoutException) {
            String message = e.getMessage();
            if (message != null && StringsKt.contains(message, "connect", true)) {
                // The message names the URL and the configured connect timeout, or "unknown" when
                // there is none: a 10000 ms setting gives "... connect_timeout=10000 ms]".
                StringBuilder builder = new StringBuilder("Connect timeout has expired [url=")
                        .append((RequestUrl) request.url).append(", connect_timeout=");
                TimeoutConfig timeoutConfig = (TimeoutConfig) request.timeoutConfig();
                Object timeout;
                if (timeoutConfig == null || (timeout = timeoutConfig.connectTimeoutMillis) == null) {
                    timeout = "unknown";
                }
                String text = builder.append(timeout).append(" ms]").toString();
                error = new ConnectTimeoutError(text, e);
            } else {
                error = TimeoutErrors.socketTimeout(request, e);
            }
        }
        pending.resumeWith(new FailureResult(error));
    }

    /**
     * Gets the holder's record, taking one from the pool if there is none, then stores the info
     * and sets bit 8. Earlier post-layout info is replaced, and popFromLayoutStep(holder, 8) later
     * hands this info back.
     */
    public final void addToPostLayout(ItemHolder holder, ItemInfo info) {
        SimpleArrayMap records = (SimpleArrayMap) this.owner;
        LayoutRecord record = (LayoutRecord) records.get(holder);
        if (record == null) {
            record = LayoutRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    // Height of one message bubble, including padding and the optional avatar row.
    public final float measureMessage(String text, Bitmap image, float pageWidth, boolean hasIcon) {
        // 44 is the 36-pixel avatar plus 8 of gap, the same amount drawMessage moves down after
        // drawing one.
        float iconSpace = hasIcon ? 44.0F : 0.0F;
        TextPaint paint = new TextPaint();
        paint.setColor(-1);
        paint.setTextSize(26.0F);
        // Same text width as in drawMessage: 96% of the page less the two 22-pixel side margins,
        // minus 20 of padding on each side. For a page 595 wide this is (595 - 44) * 0.96 - 40 =
        // 488.96, cut to 488 for layout.
        float textWidth = (pageWidth - 44.0F) * 0.96F - 40.0F;
        ArrayList blocks = splitTableBlocks(text);
        float height = 0.0F;
        for (int index = 0; index < blocks.size(); index++) {
            Activity activity = null;
            ContentBlock block = (ContentBlock) blocks.get(index);
            // Tables need an Activity to render. Without one, Logger.illegalState is called and 0
            // is returned after it.
            if (block.isTable) {
                Context context = (Context) this.owner;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity == null) {
                    Logger.illegalState("PdfGenerator requires an Activity context to render tables");
                    return 0.0F;
                }
                // The table is fully rendered just to read its height. The bitmap is not kept, so
                // drawMessage renders it again.
                height += (float) renderTableBitmap(activity, block.text, (int) textWidth, -1).getHeight();
            } else if (!StringsKt.isBlank(block.text)) {
                CharSequence rendered = ((MarkdownRenderer) this.payload).render(block.text);
                Layout layout = StaticLayout.Builder.obtain(rendered, 0, rendered.length(), paint, (int) textWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build();
                height += (float) layout.getHeight();
            }
            // 8 pixels separate consecutive blocks; no gap follows the last one.
            if (index < blocks.size() - 1) {
                height += 8.0F;
            }
        }
        // An image is shown at most textWidth wide with its aspect ratio kept. A 1000x500 image at
        // a text width of 488.96 adds about 244.5, plus 20 when the text is not blank.
        if (image != null) {
            float width = Math.min(image.getWidth(), textWidth);
            float ratio = (float) image.getHeight() / image.getWidth();
            if (!StringsKt.isBlank(text)) {
                height += 20.0F;
            }
            height += width * ratio;
        }
        // 40 is the 20-pixel padding above and below the content.
        return height + 40.0F + iconSpace;
    }

    /**
     * Sets every slot back to -1 but keeps the array and its length, and drops the item list.
     */
    public final void clear() {
        int[] data = (int[]) this.owner;
        if (data != null) {
            Arrays.fill(data, -1);
        }
        payload = null;
    }

    /**
     * Returns the bundle stored under key in the restored state and removes it from there, or
     * returns null when it is absent. Once the last key is consumed, the restored state is
     * dropped, so later calls return null at once. Calling before any restore goes to
     * Logger.illegalState.
     */
    public final Bundle consumeRestoredState(String key) {
        SavedStateOwner registry = (SavedStateOwner) this.owner;
        if (registry.restored) {
            Bundle restored = registry.restoredState;
            if (restored == null) {
                return null;
            }
            Bundle bundle = restored.containsKey(key) ? BundleUtils.requireBundle(restored, key) : null;
            restored.remove(key);
            if (restored.isEmpty()) {
                registry.restoredState = null;
            }
            return bundle;
        }
        Logger.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        return null;
    }

    /**
     * Draws one message bubble at top, using the same geometry measureMessage computes. An
     * optional 36-pixel avatar sits on the speaker's side. Below it goes a rounded rectangle 96%
     * of the usable width, placed on the right for the user and on the left otherwise. The image
     * comes first, then the text and table blocks. Tables are rendered before anything is drawn,
     * so the bubble height is known in advance.
     */
    public final void drawMessage(Canvas canvas, String text, Bitmap image, boolean isUser, float top, Drawable avatar) {
        Bitmap scaled = image;
        if (avatar != null) {
            float avatarLeft;
            if (isUser) {
                avatarLeft = canvas.getWidth() - 22.0F - 36.0F;
            } else {
                avatarLeft = 22.0F;
            }
            // The avatar sits 22 pixels in from the speaker's page edge and pushes the bubble down
            // by 44: 36 of icon and 8 of gap.
            avatar.setBounds((int) avatarLeft, (int) top, (int) (avatarLeft + 36.0F), (int) (36.0F + top));
            avatar.draw(canvas);
            top += 44.0F;
        }
        MarkdownRenderer renderer = (MarkdownRenderer) this.payload;
        Paint bubblePaint = new Paint(1);
        bubblePaint.setColor(isUser ? -13220529 : -13882324);
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-1);
        textPaint.setTextSize(26.0F);
        // These widths must stay in step with measureMessage's formula, or measured heights and
        // drawn bubbles drift apart and the page height stops matching.
        float bubbleWidth = (canvas.getWidth() - 44.0F) * 0.96F;
        float textWidth = bubbleWidth - 40.0F;
        ArrayList blocks = splitTableBlocks(text);
        HashMap tableBitmaps = new HashMap<>();
        for (int index = 0; index < blocks.size(); index++) {
            ContentBlock block = (ContentBlock) blocks.get(index);
            if (block.isTable) {
                Context context = (Context) this.owner;
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                // Without an Activity, nothing of this message beyond the avatar is drawn, after
                // Logger.illegalState is called.
                if (activity == null) {
                    Logger.illegalState("PdfGenerator requires an Activity context to render tables");
                    return;
                }
                Bitmap table = renderTableBitmap(activity, block.text, (int) textWidth, -1);
                tableBitmaps.put(index, table);
            }
        }
        // Sums block heights from the table bitmaps and fresh static layouts, with the same
        // 8-pixel gaps measureMessage uses.
        float contentHeight = 0.0F;
        for (int index = 0; index < blocks.size(); index++) {
            ContentBlock block = (ContentBlock) blocks.get(index);
            float blockHeight;
            if (block.isTable) {
                blockHeight = ((Bitmap) tableBitmaps.get(index)).getHeight();
            } else if (!StringsKt.isBlank(block.text)) {
                CharSequence rendered = renderer.render(block.text);
                Layout layout = StaticLayout.Builder.obtain(rendered, 0, rendered.length(), textPaint, (int) textWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build();
                blockHeight = layout.getHeight();
            } else {
                blockHeight = 0.0F;
            }
            contentHeight += blockHeight;
            if (index < blocks.size() - 1) {
                contentHeight += 8.0F;
            }
        }
        float imageWidth;
        float imageHeight;
        if (image != null) {
            // An image wider than the text area is scaled down to it; a narrower one keeps its own
            // size.
            imageWidth = Math.min(image.getWidth(), textWidth);
            imageHeight = (float) image.getHeight() / image.getWidth() * imageWidth;
        } else {
            imageWidth = 0.0F;
            imageHeight = 0.0F;
        }
        // 40 covers the top and bottom padding. Another 20 separates the image from the text only
        // when both are present.
        float bubbleHeight = contentHeight + imageHeight + 40.0F + (!StringsKt.isBlank(text) && image != null ? 20.0F : 0.0F);
        float left;
        if (isUser) {
            left = canvas.getWidth() - 22.0F - bubbleWidth;
        } else {
            left = 22.0F;
        }
        RectF bubble = new RectF(left, top, bubbleWidth + left, bubbleHeight + top);
        // Drawing is clipped to the bubble rectangle. restoreToCount in finally undoes the clip
        // and any translation made inside it.
        int save = canvas.save();
        canvas.clipRect(bubble);
        try {
            canvas.drawRoundRect(bubble, 30.0F, 30.0F, bubblePaint);
            float y = top + 20.0F;
            if (image != null) {
                float imageLeft = left + 20.0F;
                RectF imageRect = new RectF(imageLeft, y, imageLeft + imageWidth, y + imageHeight);
                int width = image.getWidth();
                int targetWidth = (int) imageWidth;
                // A scaled copy is made only when the size differs, and it is recycled right after
                // drawing; the caller's bitmap is not recycled here.
                if (width != targetWidth || image.getHeight() != (int) imageHeight) {
                    scaled = Bitmap.createScaledBitmap(image, targetWidth, (int) imageHeight, true);
                }
                canvas.drawBitmap(scaled, null, imageRect, null);
                if (scaled != image) {
                    scaled.recycle();
                }
                y += imageHeight + (!blocks.isEmpty() ? 20.0F : 0.0F);
            }
            for (int index = 0; index < blocks.size(); index++) {
                ContentBlock block = (ContentBlock) blocks.get(index);
                if (block.isTable) {
                    Bitmap table = (Bitmap) tableBitmaps.get(index);
                    canvas.drawBitmap(table, left + 20.0F, y, null);
                    y += (float) table.getHeight();
                } else if (!StringsKt.isBlank(block.text)) {
                    CharSequence rendered = renderer.render(block.text);
                    Layout layout = StaticLayout.Builder.obtain(rendered, 0, rendered.length(), textPaint,
                            (int) textWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build();
                    // Each text layout gets its own save and translate, so the next block is
                    // placed from the absolute y again.
                    int textSave = canvas.save();
                    float textLeft = left + 20.0F;
                    try {
                        canvas.translate(textLeft, y);
                        layout.draw(canvas);
                    } finally {
                        canvas.restoreToCount(textSave);
                    }
                    y += (float) layout.getHeight();
                }
                if (index < blocks.size() - 1) {
                    y += 8.0F;
                }
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    /**
     * Makes position a valid index into the owner array. A null array is created with
     * max(position, 10) + 1 slots. A shorter array is replaced by one whose length doubles until
     * it exceeds position: length 11 and position 30 give 44. New slots are set to -1 in both
     * cases.
     */
    public final void ensureSize(int position) {
        int[] data = (int[]) this.owner;
        if (data == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.owner = created;
            Arrays.fill(created, -1);
            return;
        }
        if (position >= data.length) {
            int length;
            for (length = data.length; length <= position; length <<= 1) {
            }
            System.arraycopy(data, 0, this.owner = new int[length], 0, data.length);
            int[] grown = (int[]) this.owner;
            Arrays.fill(grown, data.length, grown.length, -1);
        }
    }

    /**
     * Kind 15: queries each child's display name in turn and returns the first exact,
     * case-sensitive match, or null when none matches.
     */
    public final ChatExporter findFile(String displayName) {
        for (ChatExporter file : listFiles()) {
            if (displayName.equals(IoUtils.queryString((Context) file.owner, (Uri) file.payload, "_display_name"))) {
                return file;
            }
        }
        return null;
    }

    /**
     * Scans children from fromIndex toward toIndex, excluding toIndex. The first child that meets
     * preferredFlags is returned at once. Otherwise the result is the last child in scan order
     * that met acceptableFlags, or null. A flag value of 0 turns its test off.
     */
    public final View findViewWithinBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        ScrollState state = (ScrollState) this.payload;
        ScrollContext context = (ScrollContext) this.owner;
        int parentStart = context.getParentStart();
        int parentEnd = context.getParentEnd();
        // A toIndex below fromIndex scans backwards; equal indexes scan nothing and return null.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child;
            switch (context.kind) {
                case 0:
                    child = context.layoutManager.childAt(fromIndex);
                    break;
                default:
                    child = context.layoutManager.childAt(fromIndex);
                    break;
            }
            int childStart = context.getChildStart(child);
            int childEnd = context.getChildEnd(child);
            state.parentStart = parentStart;
            state.parentEnd = parentEnd;
            state.childStart = childStart;
            state.childEnd = childEnd;
            if (preferredFlags != 0) {
                state.flags = preferredFlags;
                if (state.boundsMatch()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                state.flags = acceptableFlags;
                if (state.boundsMatch()) {
                    acceptable = child;
                }
            }
        }
        return acceptable;
    }

    /**
     * Writes markdown as a one-page PDF into a subfolder of the Downloads collection and returns
     * the new content Uri as text, or null on failure. Links become "text (target)". Tables are
     * rendered 555 pixels wide, and the page is 595 wide with 20-pixel margins and a height that
     * fits all the content.
     */
    public final String exportMarkdownPdf(String markdown) {
        MarkdownRenderer renderer = (MarkdownRenderer) this.payload;
        Context context = (Context) this.owner;
        try {
            ArrayList blocks = splitTableBlocks(replaceMarkdownLinks(markdown));
            HashMap tableBitmaps = new HashMap<>();
            for (int index = 0; index < blocks.size(); index++) {
                ContentBlock block = (ContentBlock) blocks.get(index);
                if (block.isTable) {
                    Activity activity;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity == null) {
                        throw new IllegalStateException("PdfGenerator requires an Activity context to render tables");
                    }
                    // 555 is the page width of 595 minus the 20-pixel margin on each side, the
                    // same width the text layouts use.
                    Bitmap table = renderTableBitmap(activity, block.text, 555, -3092272);
                    tableBitmaps.put(index, table);
                }
            }
            TextPaint paint = new TextPaint();
            paint.setColor(-3092272);
            paint.setTextSize(26.0F);
            // Starts with the 20-pixel top margin; the bottom margin is added when the page is
            // created.
            float height = 20.0F;
            for (int index = 0; index < blocks.size(); index++) {
                ContentBlock block = (ContentBlock) blocks.get(index);
                if (block.isTable) {
                    height += (float) ((Bitmap) tableBitmaps.get(index)).getHeight();
                } else if (!StringsKt.isBlank(block.text)) {
                    CharSequence rendered = renderer.render(block.text);
                    Layout layout = StaticLayout.Builder.obtain(rendered, 0, rendered.length(), paint, 555)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0F, 1.0F).setIncludePad(false)
                            .build();
                    height += (float) layout.getHeight();
                }
                if (index < blocks.size() - 1) {
                    height += 8.0F;
                }
            }
            PdfDocument document = new PdfDocument();
            // The page is exactly tall enough for the content: two text blocks 100 and 60 high
            // give 20 + 100 + 8 + 60 + 20 = 208.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, (int) (height + 20.0F), 1).create());
            Canvas canvas = page.getCanvas();
            canvas.drawColor(-15592684);
            float y = 20.0F;
            for (int index = 0; index < blocks.size(); index++) {
                ContentBlock block = (ContentBlock) blocks.get(index);
                if (block.isTable) {
                    Bitmap table = (Bitmap) tableBitmaps.get(index);
                    canvas.drawBitmap(table, 20.0F, y, null);
                    y += (float) table.getHeight();
                } else if (!StringsKt.isBlank(block.text)) {
                    CharSequence rendered = renderer.render(block.text);
                    Layout layout = StaticLayout.Builder.obtain(rendered, 0, rendered.length(), paint, 555)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0F, 1.0F)
                            .setIncludePad(false).build();
                    int save = canvas.save();
                    canvas.translate(20.0F, y);
                    try {
                        layout.draw(canvas);
                    } finally {
                        canvas.restoreToCount(save);
                    }
                    y += (float) layout.getHeight();
                }
                if (index < blocks.size() - 1) {
                    y += 8.0F;
                }
            }
            document.finishPage(page);
            ContentValues values = new ContentValues();
            values.put("_display_name", System.currentTimeMillis() + ".pdf");
            values.put("mime_type", "application/pdf");
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/oxproxion");
            // MediaStore insert returns null when no row can be created; the document is then
            // closed and null returned.
            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                document.close();
                return null;
            }
            OutputStream stream = context.getContentResolver().openOutputStream(uri);
            if (stream != null) {
                try {
                    document.writeTo(stream);
                } catch (Throwable thrown) {
                    CloseableKt.closeFinally(stream, thrown);
                    throw thrown;
                }
            }
            CloseableKt.closeFinally(stream, null);
            document.close();
            return uri.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Kind 5 prints nine strengths between brackets, followed by the owner; every other kind uses
     * Object.toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 5:
                {
                    WeightedVariable variable = (WeightedVariable) this.owner;
                    String text = "[ ";
                    if (variable != null) {
                        // Exactly nine entries are read, so strengths must hold at least nine
                        // values whenever owner is set.
                        for (int i = 0; i < 9; i++) {
                            text = new StringBuilder(text).append(((WeightedVariable) this.owner).strengths[i]).append(" ").toString();
                        }
                    }
                    return new StringBuilder(text).append("] ").append((WeightedVariable) this.owner).toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Like exportMarkdownPdf, but an image loaded from imageUri goes above the text, scaled to the
     * full 555-pixel content width with its aspect ratio kept. An image that fails to open or
     * decode is left out silently, and the page is then laid out as text only.
     */
    public final String exportMarkdownPdfWithImage(String markdown, String imageUri) {
        MarkdownRenderer renderer = (MarkdownRenderer) this.payload;
        Context context = (Context) this.owner;
        try {
            ArrayList blocks = splitTableBlocks(replaceMarkdownLinks(markdown));
            HashMap tableBitmaps = new HashMap<>();
            for (int index = 0; index < blocks.size(); index++) {
                ContentBlock block = (ContentBlock) blocks.get(index);
                if (block.isTable) {
                    Activity activity;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity == null) {
                        throw new IllegalStateException("PdfGenerator requires an Activity context to render tables");
                    }
                    Bitmap table = renderTableBitmap(activity, block.text, 555, -3092272);
                    tableBitmaps.put(index, table);
                }
            }
            Bitmap image = null;
            try {
                Uri uri = Uri.parse(imageUri);
                // try-with-resources closes the input stream. Parsing, opening and decoding
                // failures are all swallowed, leaving image null.
                try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                    image = BitmapFactory.decodeStream(input);
                }
            } catch (Exception ignored) {
            }
            float imageHeight;
            if (image != null) {
                // Smaller images are scaled up too: 1110x740 becomes 555x370.
                imageHeight = (float) image.getHeight() / image.getWidth() * 555.0F;
            } else {
                imageHeight = 0.0F;
            }
            TextPaint paint = new TextPaint();
            paint.setColor(-3092272);
            paint.setTextSize(26.0F);
            float imageBottom;
            if (image != null) {
                imageBottom = 20.0F + imageHeight;
            } else {
                imageBottom = 20.0F;
            }
            float contentHeight = 0.0F;
            for (int index = 0; index < blocks.size(); index++) {
                ContentBlock block = (ContentBlock) blocks.get(index);
                if (block.isTable) {
                    contentHeight += (float) ((Bitmap) tableBitmaps.get(index)).getHeight();
                } else if (!StringsKt.isBlank(block.text)) {
                    CharSequence rendered = renderer.render(block.text);
                    Layout layout = StaticLayout.Builder.obtain(rendered, 0, rendered.length(), paint, 555)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0F, 1.0F).setIncludePad(false)
                            .build();
                    contentHeight += (float) layout.getHeight();
                }
                if (index < blocks.size() - 1) {
                    contentHeight += 8.0F;
                }
            }
            // The page height is the content, a 20-pixel bottom margin, and the image area, which
            // already includes the 20-pixel top margin. 20 more separates image and text when
            // there is content. Content 300 with a 370-high image gives 300 + 20 + 390 + 20 = 730.
            float pageHeight = contentHeight + 20.0F + (image != null && contentHeight > 0.0F ? imageBottom + 20.0F : imageBottom);
            PdfDocument document = new PdfDocument();
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, (int) pageHeight, 1).create());
            Canvas canvas = page.getCanvas();
            canvas.drawColor(-15592684);
            float y;
            if (image != null) {
                // The scaled copy is drawn at the top-left margin, and y moves below it, plus the
                // 20-pixel gap when there is content.
                Bitmap scaled = Bitmap.createScaledBitmap(image, 555, (int) imageHeight, true);
                canvas.drawBitmap(scaled, 20.0F, 20.0F, null);
                y = 20.0F + imageHeight;
                if (contentHeight > 0.0F) {
                    y += 20.0F;
                }
            } else {
                y = 20.0F;
            }
            for (int index = 0; index < blocks.size(); index++) {
                ContentBlock block = (ContentBlock) blocks.get(index);
                if (block.isTable) {
                    Bitmap table = (Bitmap) tableBitmaps.get(index);
                    canvas.drawBitmap(table, 20.0F, y, null);
                    y += (float) table.getHeight();
                } else if (!StringsKt.isBlank(block.text)) {
                    CharSequence rendered = renderer.render(block.text);
                    Layout layout = StaticLayout.Builder.obtain(rendered, 0, rendered.length(), paint, 555)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0F, 1.0F)
                            .setIncludePad(false).build();
                    int save = canvas.save();
                    canvas.translate(20.0F, y);
                    try {
                        layout.draw(canvas);
                    } finally {
                        canvas.restoreToCount(save);
                    }
                    y += (float) layout.getHeight();
                }
                if (index < blocks.size() - 1) {
                    y += 8.0F;
                }
            }
            document.finishPage(page);
            ContentValues values = new ContentValues();
            values.put("_display_name", System.currentTimeMillis() + ".pdf");
            values.put("mime_type", "application/pdf");
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/oxproxion");
            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                document.close();
                return null;
            }
            // The output stream and its error handling work the same way as in exportMarkdownPdf.
            OutputStream stream = context.getContentResolver().openOutputStream(uri);
            if (stream != null) {
                try {
                    document.writeTo(stream);
                } catch (Throwable thrown) {
                    CloseableKt.closeFinally(stream, thrown);
                    throw thrown;
                }
            }
            CloseableKt.closeFinally(stream, null);
            document.close();
            return uri.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Renders a chat as one tall page in a file under a subfolder of the public Downloads
     * directory and returns its absolute path, or null when writing fails. Messages whose whole
     * content is the primitive "working..." are left out. The rest are measured first to size the
     * page, then drawn top to bottom with 20 pixels between messages.
     */
    public final String exportChatPdf(String title, List messages) {
        Context context = (Context) this.owner;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "oxproxion");
        if (!folder.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be created, opening the
            // stream throws an IOException and the method returns null.
            folder.mkdirs();
        }
        File file = new File(folder, MiscUtils.wrap(System.currentTimeMillis(), "chat_", ".pdf"));
        // A null drawable means messages from that side are drawn without an avatar and measured
        // without the 44 pixels of icon space.
        Drawable userIcon = ContextCompat.getDrawable(context, 2131230961);
        Drawable assistantIcon = ContextCompat.getDrawable(context, 2131230993);
        float pageWidth = PageSizes.PAGE.width();
        Paint titlePaint = new TextPaint();
        titlePaint.setColor(-1);
        titlePaint.setTextSize(28.0F);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        // The title block: one line of the 28-pixel bold title, 20 below it and the 22-pixel top
        // margin. The sizing loop adds every message to this.
        float totalHeight = titlePaint.getFontSpacing() + 20.0F + 22.0F;
        ArrayList visible = new ArrayList<>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            Object message = iterator.next();
            JsonElement content = ((ChatMessage2) message).content;
            if (content instanceof JsonPrimitive && Intrinsics.areEqual(((JsonPrimitive) content).getContent(), "working...")) {
                continue;
            }
            visible.add(message);
        }
        LinkedHashMap images = new LinkedHashMap<>();
        for (int index = 0; index < visible.size(); index++) {
            String text = "";
            Bitmap image = null;
            ChatMessage2 message = (ChatMessage2) visible.get(index);
            boolean isUser = Intrinsics.areEqual(message.role, "user");
            JsonElement content = message.content;
            // Multi-part content supplies its first text part and its first image part. The image
            // is a data URL whose part after "base64," is decoded, or the whole string if that
            // marker is missing.
            if (content instanceof JsonArray) {
                Iterable parts = (Iterable) content;
                String partText = firstPartText(parts);
                if (partText != null) {
                    text = partText;
                }
                String imageUrl = firstImageUrl(parts);
                if (imageUrl != null) {
                    try {
                        // A bad Base64 string throws and is swallowed, and an undecodable image
                        // makes decodeByteArray return null. Either way, the message is measured
                        // and drawn without the image.
                        byte[] bytes = Base64.decode(StringsKt.substringAfter(imageUrl, "base64,", imageUrl), 0);
                        image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (Exception ignored) {
                    }
                    if (image != null) {
                        // Decoded bitmaps are stored by message index, so the drawing pass reuses
                        // them instead of decoding again.
                        images.put(index, image);
                    }
                } else {
                    image = null;
                }
            } else {
                if (content instanceof JsonPrimitive) {
                    text = ((JsonPrimitive) content).getContent();
                }
                image = null;
            }
            totalHeight = measureMessage(replaceMarkdownLinks(text), image, pageWidth, isUser ? userIcon != null : assistantIcon != null) + totalHeight;
            if (index < visible.size() - 1) {
                totalHeight += 20.0F;
            }
        }
        PdfDocument document;
        FileOutputStream stream;
        try {
            document = new PdfDocument();
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PageSizes.PAGE.width(),
                    (int) (totalHeight + 42.0F), 1).create());
            Canvas canvas = page.getCanvas();
            canvas.drawColor(-16777216);
            float centerX = canvas.getWidth() / 2.0F;
            // getFontMetrics().top is negative, the distance above the baseline, so the tallest
            // glyph of the title starts 22 pixels below the page top.
            float baseline = 22.0F + -titlePaint.getFontMetrics().top;
            canvas.drawText(title, centerX, baseline, titlePaint);
            // Messages start one font spacing plus 20 below the title baseline.
            float y = titlePaint.getFontSpacing() + 20.0F + baseline;
            for (int index = 0; index < visible.size(); index++) {
                ChatMessage2 message = (ChatMessage2) visible.get(index);
                boolean isUser = Intrinsics.areEqual(message.role, "user");
                JsonElement content = message.content;
                Bitmap image;
                String text;
                if (content instanceof JsonArray) {
                    text = firstPartText((Iterable) content);
                    if (text == null) {
                        text = "";
                    }
                    String imageUrl = firstImageUrl((Iterable) content);
                    if (imageUrl != null) {
                        // The bitmap comes from the sizing pass's map; if decoding failed there,
                        // it is null here as well.
                        image = (Bitmap) images.get(index);
                    } else {
                        image = null;
                    }
                } else {
                    if (content instanceof JsonPrimitive) {
                        text = ((JsonPrimitive) content).getContent();
                    } else {
                        text = "";
                    }
                    image = null;
                }
                String markdown = replaceMarkdownLinks(text);
                float canvasWidth = canvas.getWidth();
                boolean hasIcon;
                if (isUser ? userIcon != null : assistantIcon != null) {
                    hasIcon = true;
                } else {
                    hasIcon = false;
                }
                // Measured again because drawMessage returns no height; y moves by that height
                // plus the 20-pixel gap.
                float height = measureMessage(markdown, image, canvasWidth, hasIcon);
                drawMessage(canvas, markdown, image, isUser, y, isUser ? userIcon : assistantIcon);
                y = height + 20.0F + y;
                if (image != null) {
                    // Each bitmap is recycled right after its message is drawn.
                    image.recycle();
                }
            }
            document.finishPage(page);
            stream = new FileOutputStream(file);
        } catch (IOException e) {
            return null;
        }
        // A write failure closes the stream with the error attached and rethrows it; only an
        // IOException turns into a null return.
        try {
            document.writeTo(stream);
        } catch (Throwable thrown) {
            try {
                CloseableKt.closeFinally(stream, thrown);
                throw thrown;
            } catch (IOException e) {
                return null;
            }
        }
        // Closing the stream and then the document comes last; an IOException there gives null
        // instead of the path.
        try {
            stream.close();
            document.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Turns a plain transcript into messages and passes them to exportChatPdf. The lookahead
     * pattern splits before each "User:" or "AI:" without consuming it, so every piece keeps its
     * label. Blank pieces are dropped. "User: hi AI: hello" gives a user "hi" and an assistant
     * "hello".
     */
    public final String exportTranscriptPdf(Context context, String transcript, String title) {
        ArrayList messages = new ArrayList<>();
        Pattern pattern = Pattern.compile("(?=(User:|AI:))");
        Matcher matcher = pattern.matcher(transcript);
        Iterable parts;
        if (!matcher.find()) {
            parts = CollectionsKt.listOf(transcript);
        } else {
            ArrayList pieces = new ArrayList<>(10);
            int start = 0;
            do {
                pieces.add(transcript.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            pieces.add(transcript.subSequence(start, transcript.length()).toString());
            parts = pieces;
        }
        ArrayList nonBlank = new ArrayList<>();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlank.add(part);
            }
        }
        for (int i = 0; i < nonBlank.size(); i++) {
            String part = (String) nonBlank.get(i);
            // Every piece not starting with "User:" becomes an assistant message, including any
            // text before the first label.
            String role = StringsKt.startsWith(part, "User:", false) ? "user" : "assistant";
            // Only the text up to the first colon is cut off, so "User: at 10:30" keeps "at
            // 10:30". A piece with no colon keeps all of its trimmed text.
            String text = StringsKt.trim(StringsKt.substringAfter(part, ":", part)).toString();
            messages.add(new ChatMessage2(role, JsonElementKt.JsonPrimitive(text), null, null, null, null, 124));
        }
        return exportChatPdf(title, messages);
    }

    /**
     * Same layout as exportChatPdf, but images can come from two places: a Base64 data URL in a
     * multi-part message, or, for messages not from the user, a content Uri looked up in
     * imageUris. The lookup uses the message's index among the shown messages, counted after
     * "working..." placeholders are dropped.
     */
    public final String exportChatPdfWithImages(Context context, List messages, String title, LinkedHashMap imageUris) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "oxproxion");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, MiscUtils.wrap(System.currentTimeMillis(), "chat_", ".pdf"));
        // Avatars come from the context argument here, not from owner.
        Drawable userIcon = ContextCompat.getDrawable(context, 2131230961);
        Drawable assistantIcon = ContextCompat.getDrawable(context, 2131230993);
        float pageWidth = PageSizes.PAGE.width();
        Paint titlePaint = new TextPaint();
        titlePaint.setColor(-1);
        titlePaint.setTextSize(28.0F);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        float totalHeight = titlePaint.getFontSpacing() + 20.0F + 22.0F;
        ArrayList visible = new ArrayList<>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            Object message = iterator.next();
            JsonElement content = ((ChatMessage2) message).content;
            if (content instanceof JsonPrimitive && Intrinsics.areEqual(((JsonPrimitive) content).getContent(), "working...")) {
                continue;
            }
            visible.add(message);
        }
        LinkedHashMap images = new LinkedHashMap<>();
        for (int index = 0; index < visible.size(); index++) {
            String text = "";
            Bitmap loaded = null;
            ChatMessage2 message = (ChatMessage2) visible.get(index);
            String role = message.role;
            JsonElement content = message.content;
            boolean isUser = Intrinsics.areEqual(role, "user");
            boolean isMultipart = content instanceof JsonArray;
            if (isMultipart) {
                String partText = firstPartText((Iterable) content);
                if (partText != null) {
                    text = partText;
                }
            } else if (content instanceof JsonPrimitive) {
                text = ((JsonPrimitive) content).getContent();
            }
            String markdown = replaceMarkdownLinks(text);
            Bitmap image = null;
            if (isMultipart) {
                String imageUrl = firstImageUrl((Iterable) content);
                if (imageUrl != null) {
                    try {
                        byte[] bytes = Base64.decode(StringsKt.substringAfter(imageUrl, "base64,", imageUrl), 0);
                        image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (Exception ignored) {
                    }
                }
            }
            // Generated images of assistant messages come from their saved content URIs.
            if (!isUser && imageUris.containsKey(index)) {
                String uriText = (String) imageUris.get(index);
                if (uriText != null) {
                    try {
                        Uri uri = Uri.parse(uriText);
                        // try-with-resources closes the stream. Parsing, opening and decoding
                        // failures are swallowed, and loaded stays null.
                        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                            loaded = BitmapFactory.decodeStream(input);
                        }
                    } catch (Exception ignored) {
                    }
                }
                image = loaded;
            }
            if (image != null) {
                images.put(index, image);
            }
            totalHeight = measureMessage(markdown, image, pageWidth, isUser ? userIcon != null : assistantIcon != null) + totalHeight;
            if (index < visible.size() - 1) {
                totalHeight += 20.0F;
            }
        }
        PdfDocument document;
        FileOutputStream stream;
        try {
            document = new PdfDocument();
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PageSizes.PAGE.width(),
                    (int) (totalHeight + 42.0F), 1).create());
            Canvas canvas = page.getCanvas();
            canvas.drawColor(-16777216);
            float centerX = canvas.getWidth() / 2.0F;
            float baseline = 22.0F + -titlePaint.getFontMetrics().top;
            canvas.drawText(title, centerX, baseline, titlePaint);
            float y = titlePaint.getFontSpacing() + 20.0F + baseline;
            for (int index = 0; index < visible.size(); index++) {
                ChatMessage2 message = (ChatMessage2) visible.get(index);
                boolean isUser = Intrinsics.areEqual(message.role, "user");
                JsonElement content = message.content;
                String text;
                if (content instanceof JsonArray) {
                    text = firstPartText((Iterable) content);
                    if (text == null) {
                        text = "";
                    }
                } else if (content instanceof JsonPrimitive) {
                    text = ((JsonPrimitive) content).getContent();
                } else {
                    text = "";
                }
                String markdown = replaceMarkdownLinks(text);
                // The drawing pass reads images only from the map, so each message gets the same
                // bitmap, or none, as when it was measured.
                Bitmap image = (Bitmap) images.get(index);
                float canvasWidth = canvas.getWidth();
                boolean hasIcon;
                if (isUser ? userIcon != null : assistantIcon != null) {
                    hasIcon = true;
                } else {
                    hasIcon = false;
                }
                float height = measureMessage(markdown, image, canvasWidth, hasIcon);
                drawMessage(canvas, markdown, image, isUser, y, isUser ? userIcon : assistantIcon);
                y = height + 20.0F + y;
                if (image != null) {
                    image.recycle();
                }
            }
            document.finishPage(page);
            stream = new FileOutputStream(file);
        } catch (IOException e) {
            return null;
        }
        try {
            document.writeTo(stream);
        } catch (Throwable thrown) {
            try {
                CloseableKt.closeFinally(stream, thrown);
                throw thrown;
            } catch (IOException e) {
                return null;
            }
        }
        try {
            stream.close();
            document.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Kind 15: the MIME type, with the directory type mapped to null.
     */
    public final String getType() {
        String type = IoUtils.queryString((Context) owner, (Uri) payload, "mime_type");
        return "vnd.android.document/directory".equals(type) ? null : type;
    }

    // Text of the first "text" part in a multi-part message content, or null.
    private static String firstPartText(Iterable parts) {
        for (Object element : parts) {
            JsonElement part = (JsonElement) element;
            JsonObject object;
            if (part instanceof JsonObject) {
                object = (JsonObject) part;
            } else {
                object = null;
            }
            if (object == null) {
                continue;
            }
            // Parts that are not objects, or whose type is not exactly "text", are skipped.
            // getJsonPrimitive expects type and text to be JSON primitives.
            JsonElement type = object.get("type");
            if (!Intrinsics.areEqual(type != null ? JsonElementKt.getJsonPrimitive(type).getContent() : null, "text")) {
                continue;
            }
            JsonElement text = object.get("text");
            if (text == null) {
                continue;
            }
            String value = JsonElementKt.getJsonPrimitive(text).getContent();
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    // URL of the first "image_url" part in a multi-part message content, or null.
    private static String firstImageUrl(Iterable parts) {
        for (Object element : parts) {
            JsonElement part = (JsonElement) element;
            JsonObject object;
            if (part instanceof JsonObject) {
                object = (JsonObject) part;
            } else {
                object = null;
            }
            if (object == null) {
                continue;
            }
            JsonElement type = object.get("type");
            if (!Intrinsics.areEqual(type != null ? JsonElementKt.getJsonPrimitive(type).getContent() : null, "image_url")) {
                continue;
            }
            // The image_url field must itself be an object with a url field. The first part that
            // has one wins.
            JsonElement imageUrl = object.get("image_url");
            if (imageUrl == null) {
                continue;
            }
            JsonElement url = JsonElementKt.getJsonObject(imageUrl).get("url");
            if (url == null) {
                continue;
            }
            String value = JsonElementKt.getJsonPrimitive(url).getContent();
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }

    /** Kind 15: the document's display name, or null when it cannot be read. */
    public final String getName() {
        return IoUtils.queryString((Context) owner, (Uri) payload, "_display_name");
    }

    /** Kind 15: the child document of that name, or null when there is none. */
    public final ChatExporter findChildByName(String name) {
        // Each child costs one provider query for its display name; the first exact match wins.
        for (ChatExporter child : listFiles()) {
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    /** Kind 15: the document's MIME type, or null for a directory or when it cannot be read. */
    public final String getMimeTypeOrNull() {
        // Same lookup as getType: a directory, like a missing type, yields null.
        String type = IoUtils.queryString((Context) owner, (Uri) payload, "mime_type");
        return "vnd.android.document/directory".equals(type) ? null : type;
    }
}
