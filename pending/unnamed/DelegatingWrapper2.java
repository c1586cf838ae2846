package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One class serves many unrelated roles. type records which constructor built the object, and so
 * what target, payload and extra hold. Most methods cast the fields for a single role without
 * checking type, so calling a method meant for another role fails with ClassCastException. Only
 * cancel, getState, getRequestSink and toString switch on type.
 */
@SuppressWarnings({"unchecked", "RedundantCast"})
public final class DelegatingWrapper2 implements KeyedCodec, Cancelable, ActionSink, DrawableTarget {
    public Object target;
    public Object payload;
    public Object extra;
    public final byte type;

    // The callback is registered here and stays registered until shutdown() unregisters it.
    public DelegatingWrapper2(ConnectivityManager target, NetworkState payload) {
        this.type = 17;
        this.target = target;
        this.payload = payload;
        NetworkCallbackImpl callback = new NetworkCallbackImpl(this);
        this.extra = callback;
        target.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).build(), callback);
    }

    public DelegatingWrapper2(Cancelable target) {
        this.type = 3;
        this.target = target;
        yn1 source = target.getRequestSink();
        // getClass() acts as a null check here, so a null sink or state fails at construction.
        source.getClass();
        this.payload = new RequestSinkAdapter(source);
        kn1 sink = target.getState();
        sink.getClass();
        this.extra = new StateSinkAdapter(sink);
    }

    public DelegatingWrapper2(RequestSinkHolder holder) {
        this.type = 6;
        this.target = new AtomicInteger(0);
        this.payload = new AtomicBoolean(false);
        this.extra = new AtomicBoolean(false);
    }

    // Only type 10 fills target; every other type leaves all three fields null.
    public DelegatingWrapper2(byte b) {
        this.type = b;
        switch (b) {
            case 10:
                this.target = new ViewSession();
                return;
            default:
                return;
        }
    }

    public DelegatingWrapper2(RecyclerHost target) {
        this.type = 5;
        this.target = target;
        this.payload = new LayoutState();
        this.extra = new ArrayList();
    }

    public DelegatingWrapper2(String s, ProviderLambda target, ConfigBlock payload) {
        this.type = 0;
        target.getClass();
        this.target = target;
        this.payload = payload;
        ep holderClass = hf1.a(CloseableHolder.class);
        g22 typeArgument = null;
        // Any Throwable thrown while building the type argument is swallowed, and the key is then
        // built with a null typeArgument.
        try {
            at0 defaultValue = at0.c;
            ep ownerClass = hf1.a(DelegatingWrapper2.class);
            hf1.a.getClass();
            f22 parameter = new f22(ownerClass);
            hf1.c(parameter, hf1.d(Object.class));
            List list = Collections.EMPTY_LIST;
            list.getClass();
            typeArgument = hf1.e(CloseableHolder.class, CursorUtil.listOf(new g22(parameter, list, 0)));
        } catch (Throwable th) {
        }
        d22 typeInfo = new d22(holderClass, false, typeArgument);
        this.extra = new y8(s, typeInfo);
    }

    public DelegatingWrapper2(Context target, TypedArray payload) {
        this.type = 20;
        this.target = target;
        this.payload = payload;
    }

    public DelegatingWrapper2(Runnable target) {
        this.type = 15;
        this.payload = new CopyOnWriteArrayList();
        this.extra = new HashMap();
        this.target = target;
    }

    public DelegatingWrapper2(Context target, LocationManager payload) {
        this.type = 21;
        this.extra = new LocationHolder();
        this.target = target;
        this.payload = payload;
    }

    // Type 12 uses ImageResultChecker and an ImageCache. Any other byte, including the 1 used by
    // getInstance, gets the component layout: application context in extra, discovered classes in
    // payload, created instances in target.
    public DelegatingWrapper2(Context context, byte b) {
        this.type = b;
        switch (b) {
            case 12:
                this.target = context.getApplicationContext();
                this.payload = ImageResultChecker.instance;
                this.extra = new ImageCache((byte) 22);
                return;
            default:
                this.extra = context.getApplicationContext();
                this.payload = new HashSet();
                this.target = new HashMap();
                return;
        }
    }

    public DelegatingWrapper2(LayoutRoot extra) {
        this.type = 2;
        this.target = new ArrayList();
        this.payload = new LayoutParamsHolder();
        this.extra = extra;
    }

    // One HookView is registered per request; the requests themselves are only null-checked.
    public DelegatingWrapper2(ViewRequestGroup extra, ViewRoot target) {
        this.type = 19;
        this.extra = extra;
        this.payload = new ChatExporter((byte) 1);
        this.target = target;
        ArrayList requests = extra.requests;
        int size = requests.size();
        int i = 0;
        while (i < size) {
            Object obj = requests.get(i);
            i++;
            ((ViewRequest) obj).getClass();
            HookView hookView = new HookView(this);
            ((ChatExporter) this.payload).register(hookView);
        }
    }

    // Runs segmentation once over each code-point set, stopping after one emoji and skipping the
    // glyph check; the results are not kept. set must hold int[] values.
    public DelegatingWrapper2(SharedPreferencesHelper payload, EmojiSettings target, GlyphChecker extra, Set set) {
        this.type = 8;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        if (!set.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) set) {
                String str = new String(codePoints, 0, codePoints.length);
                TextBuilder textBuilder = new TextBuilder(str, (byte) 1);
                segmentEmoji(str, 0, str.length(), 1, true, textBuilder);
            }
        }
    }

    public DelegatingWrapper2(q60 extra) {
        this.type = 9;
        this.extra = extra;
        SessionState session;
        this.target = new ChatStateSource(extra, (session = extra.c).codec().getState(), -1L, true);
        this.payload = new ChatStateSink(extra, session.codec().getRequestSink(), -1L, true);
    }

    public DelegatingWrapper2(ImageLoadTracker extra, DeferredDrawable target, AtomicBoolean payload) {
        this.type = 7;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }

    public DelegatingWrapper2(Object obj, Object obj2, Object obj3, byte b) {
        this.type = b;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    public DelegatingWrapper2(ArrayList target) {
        this.type = 18;
        this.target = target;
        this.payload = new ArrayList(target.size());
        this.extra = new HashSet(3);
    }

    public DelegatingWrapper2(TemplateEngine target, ChatExporter payload, List list) {
        this.type = 14;
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        this.target = target;
        this.payload = payload;
        this.extra = list;
    }

    // payload receives one PropertyBinding per binding spec, in order.
    public DelegatingWrapper2(RendererConfig config, RenderSource target) {
        this.type = 11;
        this.extra = new ChatExporter((byte) 1);
        this.target = target;
        ArrayList groups;
        this.payload = new ArrayList((groups = config.bindingSpecs).size());
        int size = groups.size();
        int i = 0;
        while (i < size) {
            Object obj = groups.get(i);
            i++;
            BindingSpec spec = (BindingSpec) obj;
            ArrayList bindings = (ArrayList) this.payload;
            BindingOptions options = spec.options;
            bindings.add(new PropertyBinding());
        }
        ArrayList handlers = config.handlerSpecs;
        int size2 = handlers.size();
        int i2 = 0;
        while (i2 < size2) {
            Object obj2 = handlers.get(i2);
            i2++;
            y31 handler;
            // Kinds 0 to 4 map to fixed handlers. Any other kind falls back to ComponentHandler
            // variant 3.
            switch (((ActionSpec) obj2).kind) {
                case 0: handler = new ConfigHolder(this); break;
                case 1: handler = new BasicHandler(this); break;
                case 2: handler = new ComponentHandler(this, (byte) 0); break;
                case 3: handler = new ComponentHandler(this, (byte) 1); break;
                case 4: handler = new ComponentHandler(this, (byte) 2); break;
                default: handler = new ComponentHandler(this, (byte) 3); break;
            }
            ((ChatExporter) this.extra).register(handler);
        }
    }

    public static volatile DelegatingWrapper2 instance;
    public static DelegatingWrapper2 lastInstance;
    public static final Object lock;

    static {
        lock = new Object();
    }

    // Deletes i units before and i2 units after a collapsed cursor, counted as code points when z
    // is true and as chars otherwise. Returns false for null content, negative counts, or a
    // missing or non-collapsed selection.
    public static boolean deleteCharsAroundSelection(TextEditor editor, Editable content, int i, int i2, boolean z) {
        if (content != null && i >= 0 && i2 >= 0) {
            int selectionStart = Selection.getSelectionStart(content);
            int selectionEnd = Selection.getSelectionEnd(content);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int length;
                if (z) {
                    // Step back i code points, treating surrogate pairs as one; -1 on a broken pair.
                    int max = Math.max(i, 0);
                    int contentLength = content.length();
                    findStart: {
                        // A broken surrogate pair makes this -1. Running out of text before the
                        // count is used up clamps to 0 instead. Example: in "ab😀c" with the cursor
                        // at 4 and i = 1, the scan meets the low surrogate at 3, then the high one
                        // at 2, and stops at 2, so the whole emoji is covered.
                        if (selectionStart >= 0 && contentLength >= selectionStart && max >= 0) {
                            scanBack: while (true) {
                                int i3 = 0;
                                while (max != 0) {
                                    if (--selectionStart < 0) {
                                        if (i3 == 0) {
                                            selectionStart = 0;
                                            break;
                                        }
                                        break scanBack;
                                    }
                                    char charAt = content.charAt(selectionStart);
                                    if (i3 != 0) {
                                        if (Character.isHighSurrogate(charAt)) {
                                            max--;
                                            continue scanBack;
                                        }
                                        break scanBack;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        max--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break scanBack;
                                    }
                                    i3 = 1;
                                }
                                break findStart;
                            }
                        }
                        selectionStart = -1;
                    }
                    // Step forward i2 code points the same way.
                    int max2 = Math.max(i2, 0);
                    length = content.length();
                    findEnd: {
                        // This mirrors the backward scan. Reaching the end with no pair open
                        // leaves length at content.length(). A low surrogate met first, or a high
                        // one with no low partner after it, gives -1.
                        if (selectionEnd >= 0 && length >= selectionEnd && max2 >= 0) {
                            scanForward: while (true) {
                                int i4 = 0;
                                while (true) {
                                    if (max2 == 0) {
                                        length = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= length) {
                                        if (i4 != 0) {
                                            break scanForward;
                                        }
                                        break findEnd;
                                    }
                                    char charAt2 = content.charAt(selectionEnd);
                                    if (i4 != 0) {
                                        if (Character.isLowSurrogate(charAt2)) {
                                            max2--;
                                            selectionEnd++;
                                            break;
                                        }
                                        break scanForward;
                                    }
                                    if (!Character.isSurrogate(charAt2)) {
                                        max2--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt2)) {
                                        break scanForward;
                                    }
                                    selectionEnd++;
                                    i4 = 1;
                                }
                            }
                        }
                        length = -1;
                    }
                    // If either side lands in a broken pair, the whole deletion is cancelled.
                    if (selectionStart == -1 || length == -1) {
                        return false;
                    }
                } else {
                    // Without z, i and i2 count chars rather than code points, and the range is
                    // clamped to the text bounds.
                    selectionStart = Math.max(selectionStart - i, 0);
                    length = Math.min(selectionEnd + i2, content.length());
                }
                // Deletion happens only when a SpanMarker overlaps the range. The range then grows
                // to cover every such span in full, so no span is left half deleted. With no span
                // the method returns false and edits nothing.
                SpanMarker[] spans = content.getSpans(selectionStart, length, SpanMarker.class);
                if (spans != null && spans.length > 0) {
                    for (SpanMarker emojiSpan : spans) {
                        int spanStart = content.getSpanStart(emojiSpan);
                        int spanEnd = content.getSpanEnd(emojiSpan);
                        selectionStart = Math.min(spanStart, selectionStart);
                        length = Math.max(spanEnd, length);
                    }
                    int start = Math.max(selectionStart, 0);
                    int end = Math.min(length, content.length());
                    editor.beginBatchEdit();
                    content.delete(start, end);
                    editor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    // The caller owns the TypedArray and must release it with recycleTypedArray.
    public static DelegatingWrapper2 fromAttributes(int attr, int defaultStyle, Context context, AttributeSet set, int[] styleable) {
        return new DelegatingWrapper2(context, context.obtainStyledAttributes(set, styleable, attr, defaultStyle));
    }

    // Only presses with no meta modifiers are handled. A span is removed whole when the cursor is
    // at its start and z is true, at its end and z is false, or strictly inside it. Any other case
    // returns false without editing.
    public static boolean handleDeleteKey(Editable editable, KeyEvent event, boolean z) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }
            SpanMarker[] spans = editable.getSpans(selectionStart, selectionEnd, SpanMarker.class);
            if (spans != null && spans.length > 0) {
                for (SpanMarker emojiSpan : spans) {
                    int spanStart = editable.getSpanStart(emojiSpan);
                    int spanEnd = editable.getSpanEnd(emojiSpan);
                    if (((z && spanStart == selectionStart)
                            || (!z && spanEnd == selectionStart))
                            || (selectionStart > spanStart && selectionStart < spanEnd)) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    // Double-checked locking on the volatile instance: the second check under lock ensures only
    // one object is ever created. Only the application context of the first caller is kept.
    public static DelegatingWrapper2 getInstance(Context context) {
        if (DelegatingWrapper2.instance == null) {
            Object obj;
            obj = DelegatingWrapper2.lock;
            synchronized (obj) {
                if (DelegatingWrapper2.instance == null) {
                    DelegatingWrapper2.instance = new DelegatingWrapper2(context, (byte) 1);
                }
            }
        }
        return DelegatingWrapper2.instance;
    }

    public final View getChildAt(int i) {
        return ((RecyclerHost) this.target).recyclerView.getChildAt(i);
    }

    public final int getChildCount() {
        return ((RecyclerHost) this.target).recyclerView.getChildCount();
    }

    public final boolean hasGlyphInRange(CharSequence charSequence, int i, int i2, GlyphEntry glyphEntry) {
        // Low two flag bits cache the result: 0 = unchecked, 1 = missing glyph, 2 = has glyph.
        if ((glyphEntry.flags & 3) == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) this.extra;
            BufferTable metadata = glyphEntry.getMetadata();
            int offset = metadata.offset(8);
            if (offset != 0) {
                ((ByteBuffer) metadata.buffer).getShort(offset + metadata.position);
            }
            glyphChecker.getClass();
            ThreadLocal builderCache = GlyphChecker.builderCache;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            // One StringBuilder per thread is reset before each use. It holds the chars from i up
            // to, but not including, i2.
            StringBuilder sb = (StringBuilder) builderCache.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            boolean hasGlyph = glyphChecker.paint.hasGlyph(sb.toString());
            // Bit 4 is carried over unchanged. Only the low two bits are rewritten.
            int i3 = glyphEntry.flags & 4;
            glyphEntry.flags = hasGlyph ? i3 | 2 : i3 | 1;
        }
        return (glyphEntry.flags & 3) == 2;
    }

    // The view is added to the hidden list even when it has no holder.
    public final void hideViewForAccessibility(View view) {
        ((ArrayList) this.extra).add(view);
        RecyclerHost host = (RecyclerHost) this.target;
        // The previous importance is saved so unhideView can restore it. A still-queued pending
        // value takes precedence over the view's current one.
        RecyclerHolderBase holder = RecyclerView.G(view);
        if (holder != null) {
            View itemView = holder.itemView;
            RecyclerView recyclerView = host.recyclerView;
            int pending = holder.pendingAccessibilityState;
            if (pending != -1) {
                holder.wasImportantForAccessibility = pending;
            } else {
                WeakHashMap registry = n52.a;
                holder.wasImportantForAccessibility = itemView.getImportantForAccessibility();
            }
            // Value 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS. While J() returns true,
            // the change is not applied; the holder is queued on u0 instead.
            if (!recyclerView.J()) {
                WeakHashMap registry = n52.a;
                itemView.setImportantForAccessibility(4);
            } else {
                holder.pendingAccessibilityState = 4;
                recyclerView.u0.add(holder);
            }
        }
    }

    public final boolean measureChild(int i, LayoutRule layoutRule, jt constraintWidget) {
        LayoutParamsHolder measure = (LayoutParamsHolder) this.payload;
        int[] iArr = constraintWidget.o0;
        int[] iArr2 = constraintWidget.t;
        measure.horizontalBehavior = iArr[0];
        measure.verticalBehavior = iArr[1];
        measure.horizontalDimension = constraintWidget.o();
        measure.verticalDimension = constraintWidget.i();
        measure.needsSolverPass = false;
        measure.strategy = (byte) i;
        // A side with behaviour 3, V > 0 and a t entry of 4 is measured with behaviour 1 instead.
        // strategy holds i only for the measure call and is reset to 0 afterwards.
        boolean z = measure.horizontalBehavior == 3;
        boolean z2 = measure.verticalBehavior == 3;
        boolean z3 = z && constraintWidget.V > 0.0f;
        boolean z4 = z2 && constraintWidget.V > 0.0f;
        if (z3 && iArr2[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (z4 && iArr2[1] == 4) {
            measure.verticalBehavior = 1;
        }
        layoutRule.measure(constraintWidget, measure);
        constraintWidget.K(measure.measuredWidth);
        constraintWidget.H(measure.measuredHeight);
        constraintWidget.E = measure.measuredHasBaseline;
        constraintWidget.E = (constraintWidget.Z = measure.measuredBaseline) > 0;
        measure.strategy = (byte) 0;
        // Returns what layoutRule left in needsSolverPass, which starts as false on every call.
        return measure.needsSolverPass;
    }

    // The network being reported takes its state from z instead of a fresh query. Every other
    // network counts when it has NET_CAPABILITY_INTERNET (12). One such network is enough for
    // online to be true.
    public final void updateNetworkState(Network network, boolean z) {
        Network[] allNetworks = ((ConnectivityManager) this.target).getAllNetworks();
        boolean online = false;
        for (Network network2 : allNetworks) {
            boolean hasCapability;
            if (yo0.c(network2, network)) {
                hasCapability = z;
            } else {
                NetworkCapabilities networkCapabilities = ((ConnectivityManager) this.target).getNetworkCapabilities(network2);
                hasCapability = networkCapabilities != null && networkCapabilities.hasCapability(12);
            }
            if (hasCapability) {
                online = true;
                break;
            }
        }
        NetworkState state = (NetworkState) this.payload;
        // This runs under the state's lock. Once loaderRef has been cleared, the state is shut
        // down instead of updated.
        synchronized (state) {
            WeakRef lockRef = (WeakRef) state.loaderRef.get();
            if (lockRef != null) {
                state.online = online;
            } else {
                state.shutdown();
            }
        }
    }

    // start must index a character of charSequence, because Character.codePointAt is read before
    // the loop; start at the end of the text throws. At most emojiPolicy emoji reach callback, and
    // processing stops once handleEmoji returns false. When i2 is false, sequences for which
    // hasGlyphInRange reports a glyph are skipped and left as text.
    public final Object segmentEmoji(CharSequence charSequence, int start, int end, int emojiPolicy, boolean i2, EmojiCallback callback) {
        EmojiCursor cursor = new EmojiCursor((EmojiNode) ((SharedPreferencesHelper) this.payload).content);
        int codePointAt = Character.codePointAt(charSequence, start);
        int count = 0;
        boolean processNext = true;
        segments:
        while (true) {
            int segmentStart = start;
            while (start < end && count < emojiPolicy && processNext) {
                EmojiNode node = (EmojiNode) cursor.currentNode.children.get(codePointAt);
                // 1 = no match, restart after the segment's first code point; 2 = keep matching; 3 = emoji found
                int action;
                if (cursor.state != 2) {
                    if (node != null) {
                        cursor.state = 2;
                        cursor.currentNode = node;
                        cursor.matchCount = 1;
                        action = 2;
                    } else {
                        cursor.reset();
                        action = 1;
                    }
                } else if (node != null) {
                    cursor.currentNode = node;
                    cursor.matchCount++;
                    action = 2;
                } else if (codePointAt == 65038) {
                    cursor.reset();
                    action = 1;
                } else if (codePointAt == 65039) {
                    action = 2;
                } else {
                    EmojiNode current = cursor.currentNode;
                    if (current.entry != null) {
                        // A match of a single code point counts only when acceptsSingleCodepoint
                        // allows it.
                        if (cursor.matchCount == 1) {
                            if (!cursor.acceptsSingleCodepoint()) {
                                cursor.reset();
                                action = 1;
                            } else {
                                cursor.flushNode = cursor.currentNode;
                                cursor.reset();
                                action = 3;
                            }
                        } else {
                            cursor.flushNode = current;
                            cursor.reset();
                            action = 3;
                        }
                    } else {
                        cursor.reset();
                        action = 1;
                    }
                }
                cursor.lastCodepoint = codePointAt;
                if (action != 1) {
                    if (action != 2) {
                        // After a match, start is not advanced. The code point that ended the
                        // match is examined again as the first of the next segment.
                        if (action == 3) {
                            if (!i2 && hasGlyphInRange(charSequence, segmentStart, start, cursor.flushNode.entry)) {
                                continue segments;
                            }
                            processNext = callback.handleEmoji(charSequence, segmentStart, start, cursor.flushNode.entry);
                            count++;
                            continue segments;
                        }
                        continue;
                    }
                    start = Character.charCount(codePointAt) + start;
                    if (start < end) {
                        codePointAt = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // On no match, scanning restarts one code point after segmentStart, not after
                // start, so a failed partial match can begin again inside itself.
                start = Character.charCount(Character.codePointAt(charSequence, segmentStart)) + segmentStart;
                if (start < end) {
                    codePointAt = Character.codePointAt(charSequence, start);
                }
                continue segments;
            }
            // A match still open when the range ends is reported here, under the same limits as
            // inside the loop.
            if (cursor.state == 2 && cursor.currentNode.entry != null
                    && (cursor.matchCount > 1 || cursor.acceptsSingleCodepoint())
                    && count < emojiPolicy && processNext
                    && (i2 || !hasGlyphInRange(charSequence, segmentStart, start, cursor.currentNode.entry))) {
                callback.handleEmoji(charSequence, segmentStart, start, cursor.currentNode.entry);
            }
            return callback.getResult();
        }
    }

    // The TypedArray must not be read after this, so call it once, after the last getter.
    public final void recycleTypedArray() {
        ((TypedArray) this.payload).recycle();
    }

    // Every beforeSetText runs before the text is set, and every afterSetText runs after it.
    public final void setTextWithCallbacks(TextView textView, Spanned spanned) {
        List<Plugin> list = (List) this.extra;
        for (Plugin plugin : list) {
            plugin.beforeSetText(textView, spanned);
        }
        textView.setText(spanned, TextView.BufferType.SPANNABLE);
        for (Plugin plugin : list) {
            plugin.afterSetText(textView);
        }
    }

    // minWidth and minHeight are zeroed for the K and H calls and restored afterwards; a negative
    // saved value comes back as 0. The root held in extra then lays out with pass i.
    public final void setLayoutSize(LayoutRoot layoutRoot, int i, int i2, int i3) {
        layoutRoot.getClass();
        int i4 = layoutRoot.minWidth;
        int i5 = layoutRoot.minHeight;
        layoutRoot.minWidth = 0;
        layoutRoot.minHeight = 0;
        layoutRoot.K(i2);
        layoutRoot.H(i3);
        if (i4 < 0) {
            layoutRoot.minWidth = 0;
        } else {
            layoutRoot.minWidth = i4;
        }
        if (i5 < 0) {
            layoutRoot.minHeight = 0;
        } else {
            layoutRoot.minHeight = i5;
        }
        LayoutRoot layoutRoot2 = (LayoutRoot) this.extra;
        layoutRoot2.pass = i;
        layoutRoot2.layout();
    }

    // Plugins get onParsed after parsing and afterRender after rendering, in list order. When
    // rendering yields no text from non-empty markdown, the markdown is returned as plain text.
    public final SpannableStringBuilder buildSpannable(String markdown) {
        List<Plugin> plugins = (List) this.extra;
        for (Plugin plugin : plugins) {
            plugin.getClass();
        }
        IndexedItem parse = ((TemplateEngine) this.target).parse(markdown);
        for (Plugin plugin : plugins) {
            plugin.onParsed();
        }
        ChatExporter config = (ChatExporter) this.payload;
        n60 configOptions = (n60) config.renderOptions;
        RenderContext renderContext = (RenderContext) config.renderContext;
        n60 spanOptions = new n60((byte) 5);
        SyntaxRule syntaxRule = new SyntaxRule((byte) 12);
        SharedPreferencesHelper renderer = new SharedPreferencesHelper(renderContext, spanOptions, new SpannableBuilder(), Collections.unmodifiableMap(configOptions.a), syntaxRule);
        parse.accept(renderer);
        for (Plugin plugin : plugins) {
            plugin.afterRender(renderer);
        }
        SpannableBuilder spannableBuilder = (SpannableBuilder) renderer.content;
        SpannableStringBuilder spannableStringBuilder = new SpannableCopy(spannableBuilder.text);
        // Spans are replayed onto the copy in deque order.
        for (SpanRecord record : (ArrayDeque<SpanRecord>) spannableBuilder.spans) {
            spannableStringBuilder.setSpan(record.what, record.start, record.end, record.flags);
        }
        if (TextUtils.isEmpty(spannableStringBuilder) && !TextUtils.isEmpty(markdown)) {
            return new SpannableStringBuilder(markdown);
        }
        return spannableStringBuilder;
    }

    // Each call must pair with a block() that returned true. The count going below zero throws.
    public final void unblock2() {
        synchronized (this) {
            ((AtomicInteger) this.target).decrementAndGet();
            if (((AtomicInteger) this.target).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    public final void unhideView(View view) {
        // Only views present in the hidden list are touched. The saved importance is applied now,
        // or queued as in hideViewForAccessibility, and then reset to 0.
        if (((ArrayList) this.extra).remove(view)) {
            RecyclerHost host = (RecyclerHost) this.target;
            RecyclerHolderBase holder = RecyclerView.G(view);
            if (holder != null) {
                RecyclerView recyclerView = host.recyclerView;
                int importance = holder.wasImportantForAccessibility;
                if (recyclerView.J()) {
                    holder.pendingAccessibilityState = importance;
                    recyclerView.u0.add(holder);
                } else {
                    View itemView = holder.itemView;
                    WeakHashMap registry = n52.a;
                    itemView.setImportantForAccessibility(importance);
                }
                holder.wasImportantForAccessibility = 0;
            }
        }
    }

    // Rebuilds target from scratch, keeping a child when either entry of its o0 is 3. The
    // dependency graph is marked invalidated on every call.
    public final void collectMatchConstraints(LayoutRoot container) {
        ArrayList targets = (ArrayList) this.target;
        targets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            jt widget = (jt) container.children.get(i);
            int[] o0 = widget.o0;
            if (o0[0] == 3 || o0[1] == 3) {
                targets.add(widget);
            }
        }
        container.dependencyGraph.invalidated = true;
    }

    // The drawable is delivered only while the target still has a callback. One with empty bounds
    // first gets its intrinsic size.
    @Override
    public final void onDrawableChanged(Drawable drawable) {
        DeferredDrawable result = (DeferredDrawable) this.target;
        if (drawable != null && result.getCallback() != null) {
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            }
            result.setResult(drawable);
        }
    }

    // The drawable is delivered when the target was still pending, or otherwise only while the
    // payload flag is false. Either way the flag is then set, and a callback on the target is
    // still required.
    @Override
    public final void onDrawableRemoved(Drawable drawable) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
        HashMap hashMap = ((ImageLoadTracker) this.extra).pendingTargets;
        DeferredDrawable result = (DeferredDrawable) this.target;
        if (hashMap.remove(result) != null || !atomicBoolean.get()) {
            atomicBoolean.set(true);
            if (result.getCallback() != null) {
                if (drawable.getBounds().isEmpty()) {
                    drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                }
                result.setResult(drawable);
            }
        }
    }

    // The block runs on a fresh queue first. Only afterwards is its state copied back and the
    // bindings it queued installed on client.
    @Override  // unnamed.KeyedCodec
    public final void serialize(Object o, aj0 client) throws MessageException {
        CloseableHolder holder = (CloseableHolder) o;
        holder.getClass();
        RenderQueue queue = new RenderQueue(holder.key, client, holder.config);
        holder.block.invoke(queue);
        holder.state = queue.state;
        ArrayList bindings = queue.bindings;
        int size = bindings.size();
        int i = 0;
        while (i < size) {
            Object obj = bindings.get(i);
            i++;
            Binding binding = (Binding) obj;
            binding.getClass();
            binding.hook.install(client, binding.handler);
        }
    }

    // Type 3 cancels its wrapped target. Every other type goes through extra.c, so this only works
    // for the q60 layout.
    @Override  // unnamed.Cancelable
    public final void cancel() throws IOException {
        switch (type) {
            case 3: ((Cancelable) this.target).cancel();
                break;
            default: ((q60) this.extra).c.cancel();
                break;
        }
    }

    public final void addViewAt(View view, int i, boolean z) {
        int childCount;
        RecyclerView recyclerView = ((RecyclerHost) this.target).recyclerView;
        // A negative index appends after the last child. LayoutState receives the insert at the
        // same position before the view is added, which keeps its hidden flags aligned with the
        // RecyclerView's children.
        if (i < 0) {
            childCount = recyclerView.getChildCount();
        } else {
            childCount = convertIndex(i);
        }
        ((LayoutState) this.payload).insert(childCount, z);
        if (z) {
            hideViewForAccessibility(view);
        }
        recyclerView.addView(view, childCount);
        RecyclerView.G(view);
        ArrayList arrayList = recyclerView.D;
        if (arrayList != null) {
            for (int i3 = arrayList.size() - 1; i3 >= 0; i3--) {
                Object obj = recyclerView.D.get(i3);
            }
        }
    }

    @Override  // unnamed.Cancelable
    public final kn1 getState() {
        switch (this.type) {
            case 3:
                return (StateSinkAdapter) this.extra;
            default:
                return (ChatStateSource) this.target;
        }
    }

    // True when any network has NET_CAPABILITY_INTERNET. Unlike updateNetworkState, no network
    // gets special treatment.
    @Override
    public final boolean hasActiveNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.target;
        boolean z = false;
        for (Network allNetwork : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(allNetwork);
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                z = true;
                break;
            }
        }
        return z;
    }

    public final void attachView(View view, int i, ViewGroup.LayoutParams layoutParams, boolean z) {
        int childCount;
        RecyclerView recyclerView = ((RecyclerHost) this.target).recyclerView;
        // This uses the same index rule and LayoutState ordering as addViewAt.
        if (i < 0) {
            childCount = recyclerView.getChildCount();
        } else {
            childCount = convertIndex(i);
        }
        ((LayoutState) this.payload).insert(childCount, z);
        if (z) {
            hideViewForAccessibility(view);
        }
        // Attaching is allowed only for a holder that is detached or ignored. Bit 256 is cleared
        // before the view goes back in.
        RecyclerHolderBase holder = RecyclerView.G(view);
        if (holder != null) {
            if (holder.isDetached() || holder.shouldIgnore()) {
                holder.flags &= -257;
            } else {
                throw new IllegalArgumentException("Called attach on a child which is not detached: " + holder + recyclerView.x());
            }
        }
        RecyclerView.a(recyclerView, view, childCount, layoutParams);
    }

    @Override
    public final y8 getKey() {
        return (y8) this.extra;
    }

    // A block is counted only while the payload flag is false, and the return value says whether
    // it was counted.
    public final boolean block() {
        synchronized (this) {
            if (!((AtomicBoolean) this.payload).get()) {
                ((AtomicInteger) this.target).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    // Each call gets a fresh config from the provider, and block is applied before wrapping.
    @Override
    public final Object decode(ConfigBlock block) {
        Object config = ((ProviderLambda) this.target).create();
        block.invoke(config);
        return new CloseableHolder((y8) this.extra, config, (ConfigBlock) this.payload);
    }

    // The drawable is delivered only when the target was still pending; this call removes it from
    // pendingTargets.
    @Override
    public final void onDrawableDetached(Drawable drawable) {
        HashMap hashMap = ((ImageLoadTracker) this.extra).pendingTargets;
        DeferredDrawable result = (DeferredDrawable) this.target;
        if (hashMap.remove(result) != null && drawable != null && result.getCallback() != null) {
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            }
            result.setResult(drawable);
        }
    }

    // extra holds the plugins whose configure is currently running. Meeting one of them again is a
    // cycle, which is reported and not added.
    public final void addDependency(Plugin plugin) {
        HashSet hashSet = (HashSet) this.extra;
        ArrayList arrayList = (ArrayList) this.payload;
        if (arrayList.contains(plugin)) {
            return;
        }
        if (hashSet.contains(plugin)) {
            ErrorReporter.reportCycle(hashSet, "Cyclic dependency chain found: ");
            return;
        }
        hashSet.add(plugin);
        plugin.configure(this);
        hashSet.remove(plugin);
        // The check repeats because configure receives this object and may already have added the
        // plugin. TextRenderer plugins go to the front of the list.
        if (!arrayList.contains(plugin)) {
            if (TextRenderer.class.isAssignableFrom(plugin.getClass())) {
                arrayList.add(0, plugin);
            } else {
                arrayList.add(plugin);
            }
        }
    }

    public final void detachViewAt(int position) {
        // The visible index is converted first, so LayoutState and the RecyclerView both act on
        // the real position.
        int convertIndex = convertIndex(position);
        ((LayoutState) this.payload).remove(convertIndex);
        RecyclerView recyclerView = ((RecyclerHost) this.target).recyclerView;
        View childAt = recyclerView.getChildAt(convertIndex);
        if (childAt != null) {
            RecyclerHolderBase holder = RecyclerView.G(childAt);
            if (holder != null) {
                // Detaching twice throws unless the holder is ignored. Bit 256 stays set until
                // attachView clears it.
                if (holder.isDetached() && !holder.shouldIgnore()) {
                    throw new IllegalArgumentException("called detach on an already detached child " + holder + recyclerView.x());
                }
                holder.addFlags(256);
            }
        }
        RecyclerView.b(recyclerView, convertIndex);
    }

    @Override  // unnamed.Cancelable
    public final yn1 getRequestSink() {
        switch (type) {
            case 3:
                return (RequestSinkAdapter) this.payload;
            default:
                return (ChatStateSink) this.payload;
        }
    }

    // Classes come from bundle keys whose value equals the string resource, and only Defaults2
    // subclasses are kept. A null bundle does nothing. payload accumulates classes across calls
    // and all of them are visited each time; instances that already exist come from the cache.
    public final void loadComponents(Bundle bundle) {
        HashSet hashSet = (HashSet) this.payload;
        String string = ((Context) this.extra).getString(2131951645);
        if (bundle != null) {
            try {
                HashSet hashSet2 = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<Defaults2> componentType = Defaults2.class;
                        Class cls = Class.forName(str);
                        if (componentType.isAssignableFrom(cls)) {
                            hashSet.add(cls);
                        }
                    }
                }
                for (Class cls : (HashSet<Class>) hashSet) {
                    initComponent(cls, hashSet2);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    // Creates each class at most once and caches it in target. hashSet holds the classes being
    // created, so meeting one again is a cycle. Dependencies are created before the component's
    // own create, and the class needs a no-argument constructor. A cycle found in a nested call
    // reaches the caller wrapped in InitializationException.
    public final Object initComponent(Class cls, HashSet hashSet) {
        HashMap hashMap = (HashMap) this.target;
        boolean enabled = Trace.isEnabled();
        Object result;
        try {
            if (enabled) {
                ul0.d(cls.getSimpleName());
            }
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    Defaults2 component = (Defaults2) cls.getDeclaredConstructor(null).newInstance(null);
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!hashMap.containsKey(dependency)) {
                                initComponent(dependency, hashSet);
                            }
                        }
                    }
                    result = component.create((Context) this.extra);
                    hashSet.remove(cls);
                    hashMap.put(cls, result);
                } catch (Throwable e) {
                    throw new InitializationException(e);
                }
            } else {
                result = hashMap.get(cls);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    // Works on a copy, so attributes itself is not changed.
    public final LinkedHashMap buildAttributes(IndexedItem parsedMarkup, Map attributes) {
        LinkedHashMap map = new LinkedHashMap(attributes);
        ArrayList arrayList = (ArrayList) this.payload;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            PropertyBinding binding = (PropertyBinding) obj;
            binding.getClass();
            if (parsedMarkup instanceof Markup) {
                // Derive a unique "id" attribute from the element's text.
                ArrayList arrayList2 = new ArrayList();
                new yu(arrayList2).l0((Markup) parsedMarkup);
                int size2 = arrayList2.size();
                String str = "";
                int i2 = 0;
                while (i2 < size2) {
                    Object part = arrayList2.get(i2);
                    i2++;
                    str = vn1.l(str, (String) part);
                }
                String lowerCase = str.trim().toLowerCase();
                PropertyKey key = binding.key;
                String str2 = (String) key.suffix;
                String str3 = (String) key.prefix;
                String str4 = (String) key.fallback;
                HashMap hashMap = (HashMap) key.counts;
                String str5;
                // Spaces become dashes and only the text matched by key.pattern is kept; an empty
                // result falls back to key.fallback. The first use of a slug gives prefix + slug +
                // suffix, and later uses add -1, -2 and so on: intro, intro-1, intro-2. Counts
                // live in key.counts, so numbering continues across calls.
                if (lowerCase != null) {
                    String replace = lowerCase.toLowerCase().replace(" ", "-");
                    StringBuilder sb = new StringBuilder();
                    Matcher matcher = ((Pattern) key.pattern).matcher(replace);
                    while (matcher.find()) {
                        sb.append(matcher.group());
                    }
                    str5 = sb.toString();
                } else {
                    str5 = str4;
                }
                if (!str5.isEmpty()) {
                    str4 = str5;
                }
                String id;
                if (!hashMap.containsKey(str4)) {
                    hashMap.put(str4, 1);
                    id = str3 + str4 + str2;
                } else {
                    int intValue = (Integer) hashMap.get(str4);
                    hashMap.put(str4, intValue + 1);
                    id = str3 + str4 + "-" + intValue + str2;
                }
                // Every binding writes "id", so with several bindings the last one wins.
                map.put("id", id);
            }
        }
        return map;
    }

    // Looks among the registered plugins first. Failing that, it takes the first TextRenderer in
    // target, registers it through addDependency and returns it. If there is none, it reports the
    // problem and returns null.
    public final Plugin findPlugin() {
        ArrayList arrayList = (ArrayList) this.target;
        ArrayList arrayList2 = (ArrayList) this.payload;
        int size = arrayList2.size();
        int i = 0;
        int i2 = 0;
        Plugin found;
        do {
            if (i2 >= size) {
                found = null;
                break;
            }
            Object next = arrayList2.get(i2);
            i2++;
            found = (Plugin) next;
        } while (!TextRenderer.class.isAssignableFrom(found.getClass()));
        if (found == null) {
            int size2 = arrayList.size();
            Plugin candidate;
            do {
                if (i >= size2) {
                    candidate = null;
                    break;
                }
                Object next2 = arrayList.get(i);
                i++;
                candidate = (Plugin) next2;
            } while (!TextRenderer.class.isAssignableFrom(candidate.getClass()));
            if (candidate != null) {
                addDependency(candidate);
                return candidate;
            }
            ErrorReporter.reportMissing("Requested plugin is not added: ", TextRenderer.class.getName(), ", plugins: ", arrayList);
            return null;
        }
        return found;
    }

    public final View getViewAtIndex(int i) {
        int convertIndex = convertIndex(i);
        return ((RecyclerHost) this.target).recyclerView.getChildAt(convertIndex);
    }

    @Override
    public final void shutdown() {
        ((ConnectivityManager) this.target).unregisterNetworkCallback((NetworkCallbackImpl) this.extra);
    }

    public final int getVisibleChildCount() {
        // Hidden views remain children of the RecyclerView, so they are subtracted here.
        return ((RecyclerHost) this.target).recyclerView.getChildCount() - ((ArrayList) this.extra).size();
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 5:
                return ((LayoutState) this.payload).toString() + ", hidden list:" + ((ArrayList) this.extra).size();
            default:
                return super.toString();
        }
    }

    // A resource id is resolved through CloseableUtils first. With no id, or a null result, the
    // TypedArray's own value is used.
    public final ColorStateList getColorStateList(int index) {
        int resourceId;
        TypedArray typedArray = (TypedArray) this.payload;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList s = CloseableUtils.loadColorStateList((Context) this.target, resourceId);
            if (s != null) {
                return s;
            }
        }
        return typedArray.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        int resourceId;
        TypedArray typedArray = (TypedArray) this.payload;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return OptionKeys.loadDrawable((Context) this.target, resourceId);
        }
        return typedArray.getDrawable(index);
    }

    // Unlike getDrawable, there is no fallback: returns null when the attribute holds no resource
    // id. The lookup runs under the manager's lock.
    public final Drawable getCachedDrawable(int index) {
        if (((TypedArray) this.payload).hasValue(index)) {
            int resourceId = ((TypedArray) this.payload).getResourceId(index, 0);
            if (resourceId != 0) {
                n5 manager = n5.a();
                Context context = (Context) this.target;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.a.e(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    // Returns null for a missing resource id or a restricted context. The TypedValue is created on
    // first use and reused from extra.
    public final Typeface getFont(int i, int i2, l6 fontCallback) {
        int resourceId = ((TypedArray) this.payload).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        if (((TypedValue) this.extra) == null) {
            this.extra = new TypedValue();
        }
        Context context = (Context) this.target;
        ThreadLocal threadLocal = FontCache.cache;
        if (context.isRestricted()) {
            return null;
        }
        return FontCache.loadFont(context, resourceId, (TypedValue) this.extra, i2,
                fontCallback, true, false);
    }

    // Maps a visible child index, which ignores hidden children, to the RecyclerView's real child
    // index. Each step works out how many visible positions the current index still falls short by
    // and jumps that far. Once none remain, hidden children at the landing index are skipped. With
    // nothing hidden, the first step returns i unchanged. A negative i, or an index that runs past
    // the child count, gives -1.
    public final int convertIndex(int i) {
        LayoutState state = (LayoutState) this.payload;
        if (i >= 0) {
            int childCount = ((RecyclerHost) this.target).recyclerView.getChildCount();
            int offset;
            // Skip forward by the number of hidden children until the visible index matches.
            for (int index = i; index < childCount; index += offset) {
                offset = i - (index - state.hiddenCountBefore(index));
                if (offset == 0) {
                    while (state.isHidden(index)) {
                        index++;
                    }
                    return index;
                }
            }
        }
        return -1;
    }
}
