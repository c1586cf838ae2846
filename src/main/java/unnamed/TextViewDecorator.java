/*
 * Adapts a single DecoratorBase to several markdown text features by branching every hook on mode.
 * decorate and clear attach and detach per-view span state on a TextView's current text. build,
 * register and registerAll add parser extensions, span factories and node adapters. attach and
 * configure hand shared objects to the renderer. The no-argument constructor gives mode 3,
 * fromContext and the EmojiInitializer constructor give mode 0, the ThemeColors constructor gives
 * mode 4, and any other mode comes from the Object-and-byte constructor.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.ext.gfm.tables.TableBody;
import org.commonmark.ext.gfm.tables.TableCell;
import org.commonmark.ext.gfm.tables.TableHead;
import org.commonmark.ext.gfm.tables.TableRow;
import org.commonmark.node.Image;
import org.commonmark.node.Paragraph;
import org.commonmark.parser.delimiter.DelimiterProcessor;

/**
 * Behaviour depends on mode, and delegate's type must match it: 0 ImageLoadTracker, 1
 * ReselectHandler, 2 MovementMethod, 3 ExtensionBuilder, 4 SpanHolder, 5 ColorScheme. A mismatched
 * delegate fails with ClassCastException when a hook casts it. Hooks ignore the modes they have no
 * branch for.
 */
public final class TextViewDecorator extends DecoratorBase {
    /**
     * Fixed per instance; each hook switches on it and does nothing for a mode it has no case for.
     */
    public final byte mode;
    /**
     * Modes 0, 3 and 4 build their delegate inside their own constructors; other modes take it as
     * given.
     */
    public final Object delegate;

    public TextViewDecorator() {
        super();
        mode = 3;
        delegate = new ExtensionBuilder((byte) 5);
    }

    /**
     * Builds a mode 0 decorator whose ImageLoadTracker pairs a per-call EmojiInitializer with one
     * ResourceHolder shared by all callers.
     */
    public static TextViewDecorator fromContext(Context context) {
        EmojiInitializer groupFactory =
                new EmojiInitializer(
                        context, (byte) 0
                );
        // shared holder, created once under the lock
        ResourceHolder holder = SyntaxRule.instance;
        // The unlocked read skips the lock once the holder exists, and the second read under the
        // lock stops two threads that both saw null from each creating a holder.
        if (holder == null) {
            synchronized (SyntaxRule.lock) {
                holder = SyntaxRule.instance;
                if (holder == null) {
                    context.getApplicationContext();
                    holder = HolderUtils.createHolder(context);
                    SyntaxRule.instance = holder;
                }
            }
        }
        return new TextViewDecorator(
                groupFactory,
                holder
        );
    }

    @Override
    public final void decorate(TextView textView) {
        byte mode = this.mode;
        MessageSpan[] spans;
        CharSequence text;
        Object secondaryTag;
        AttachListener listener;
        switch (mode) {
            case 0:
                // the text hash is kept as a tag so unchanged text is skipped
                secondaryTag = textView.getTag(
                        2131362234
                );
                CharSequence content = textView.getText();
                int key = content.hashCode();
                // Work is redone only when no hash is stored or the hash differs; a stored 12345
                // with new text also hashing to 12345 skips everything, even if the text itself
                // changed.
                if (secondaryTag == null || ((Integer) secondaryTag).intValue() != key) {
                    textView.setTag(
                            2131362234,
                            Integer.valueOf(
                                    key
                            )
                    );
                    StyledSpan[] styledSpans =
                            DocumentUtils.getSpans(
                                    textView
                            );
                    if (styledSpans != null && styledSpans.length > 0) {
                        // A second tag records the attach-state listener, so repeated decorate
                        // calls add at most one listener per view.
                        if (textView.getTag(
                                2131362233
                        ) == null) {
                            listener =
                                    new AttachListener(
                                            textView,
                                            (byte) 0
                                    );
                            textView.addOnAttachStateChangeListener(
                                    listener
                            );
                            textView.setTag(
                                    2131362233,
                                    listener
                            );
                        }
                        // One refresher is shared by every span of this text, and each span's
                        // config gets a callback carrying that refresher and the span's bounds at
                        // this moment.
                        SpanRefresher refresher =
                                new SpanRefresher(
                                        textView, (byte) 0
                                );
                        for (StyledSpan styledSpan :
                                styledSpans) {
                            SpanConfig spanConfig = styledSpan.image;
                            spanConfig.addCallback(
                                    new SpanCallback(
                                            textView,
                                            refresher,
                                            spanConfig.getBounds()
                                    )
                            );
                        }
                    }
                }
                break;
            case 1: {
                text = textView.getText();
                Spannable spannable;
                if (text instanceof Spannable) {
                    spannable =
                            (Spannable) text;
                } else {
                    spannable = null;
                }
                // Text that is not Spannable cannot hold spans, so it is left unchanged.
                if (spannable != null) {
                    Object[] clickSpans =
                            spannable.getSpans(
                                    0,
                                    spannable.length(),
                                    ClickableSpan.class
                            );
                    for (ClickableSpan clickableSpan :
                            (ClickableSpan[]) clickSpans) {
                        int start =
                                spannable.getSpanStart(
                                        clickableSpan
                                );
                        int end =
                                spannable.getSpanEnd(
                                        clickableSpan
                                );
                        String textKey = spannable.subSequence(start, end).toString();
                        // The match is case-sensitive, because ignoreCase is false; a span over
                        // "tap to re-select" becomes a ReselectSpan on the same range, while one
                        // over "Re-Select" stays a plain clickable span.
                        if (StringsKt.contains(textKey, "re-select", false)) {
                            spannable.removeSpan(clickableSpan);
                            // Text inserted at either edge is not covered.
                            spannable.setSpan(
                                    new ReselectSpan(
                                            (ReselectHandler) delegate, (byte) 1
                                    ),
                                    start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                    }
                    break;
                }
                break;
            }
            case 4:
                text = textView.getText();
                // Empty text, or text that is not Spanned, has no MessageSpans to wire, so this
                // case does nothing.
                if (!TextUtils.isEmpty(text) && (text instanceof Spanned)) {
                    spans =
                            ((Spanned) text).getSpans(
                                    0,
                                    text.length(),
                                    MessageSpan.class
                            );
                    if (spans != null && spans.length > 0) {
                        // As in mode 0, a tag keeps this view from collecting more than one attach
                        // listener.
                        if (textView.getTag(
                                2131362235
                        ) == null) {
                            listener =
                                    new AttachListener(
                                            textView,
                                            (byte) 1
                                    );
                            textView.addOnAttachStateChangeListener(
                                    listener
                            );
                            textView.setTag(
                                    2131362235,
                                    listener
                            );
                        }
                        // Every MessageSpan in this text shares one ChatExporter bound to this
                        // view; clear sets their exporter back to null.
                        ChatExporter exporter = new ChatExporter(textView);
                        for (var messageSpan : spans) {
                            messageSpan.exporter = exporter;
                        }
                    }
                }
        }
    }

    @Override
    public final void reset() {
        // Only mode 4 keeps render state, in its SpanHolder, and reset empties its ref, flag and
        // count.
        if (mode != 4) {
            return;
        }
        SpanHolder spanHolder = (SpanHolder) delegate;
        spanHolder.ref = null;
        spanHolder.flag =
                false;
        spanHolder.count =
                0;
    }

    @Override
    public final void clear(TextView textView, Spanned spanned) {
        switch (mode) {
            case 0:
                DocumentUtils.reset(textView);
                break;
            case 2:
                MovementMethod movementMethod =
                        textView.getMovementMethod();
                MovementMethod method = (MovementMethod) delegate;
                // The movement method is set only when the view holds a different one, so an
                // instance already in place is not set again.
                if (movementMethod != method) {
                    textView.setMovementMethod(method);
                }
                break;
            case 4:
                CharSequence text = textView.getText();
                MessageSpan[] spans = null;
                MessageSpan[] spanArray;
                if (!TextUtils.isEmpty(text) && (text instanceof Spanned)) {
                    spanArray =
                            ((Spanned) text).getSpans(
                                    0,
                                    text.length(),
                                    MessageSpan.class
                            );
                } else {
                    spanArray = null;
                }
                // spans stays null for empty text or when nothing matches, so the loop runs only
                // when MessageSpans exist.
                if (spanArray != null && spanArray.length > 0) {
                    spans =
                            spanArray;
                }
                if (spans != null) {
                    for (MessageSpan span : spans) {
                        span.exporter = null;
                    }
                }
        }
    }

    @Override
    public final void attach(PluginRegistry wrapper2) {
        if (mode != 2) {
            return;
        }
        // In mode 2 the plugin from findPlugin must be a TextRenderer, because it is cast to one
        // and enabled; any other type fails with ClassCastException.
        AbstractPlugin
                findPlugin = wrapper2.findPlugin();
        ((TextRenderer) findPlugin).enabled = true;
    }

    @Override
    public final void configure(RenderContext context) {
        switch (mode) {
            case 0:
                // Mode 0 shares its ImageLoadTracker with the render context so image loads can be
                // tracked during rendering.
                context.tracker = (ImageLoadTracker) delegate;
                break;
        }
    }

    @Override
    public final void build(ExtensionHolder ex) {
        Object item;
        switch (mode) {
            case 4:
                ex.addExtensions(Collections.singleton(new BlockExtension((byte) 3)));
                break;
            case 3:
                ExtensionBuilder b =
                        (ExtensionBuilder) delegate;
                // The processors are copied into ex.extensions at most once. A second build on the
                // same ExtensionBuilder goes to the illegal-state report instead of adding
                // duplicates.
                if (!b.built) {
                    b.built =
                            true;
                    ArrayList processors =
                            (ArrayList) b.items;
                    Iterator iterator =
                            processors.iterator();
                    while (iterator.hasNext()) {
                        item = iterator.next();
                        DelimiterProcessor delimiterProcessor =
                                (DelimiterProcessor) item;
                        // A null entry stops the build with NullPointerException after earlier
                        // processors were added, while built is already true.
                        Objects.requireNonNull(
                                delimiterProcessor,
                                "delimiterProcessor must not be null"
                        );
                        List list =
                                ex.extensions;
                        list.add(delimiterProcessor);
                    }
                } else {
                    Errors.illegalState(
                            "SimpleExtBuilder is already built, do not mutate SimpleExtPlugin after configuration is finished"
                    );
                }
                break;
            case 5:
                // Mode 5 appends one new ConfigurationApplier to the extension list on each call.
                List extensions =
                        ex.extensionList;
                ConfigurationApplier e =
                        new ConfigurationApplier();
                extensions.add(e);
                break;
            case 2:
            default:
                break;
        }
    }

    @Override
    public final void register(Options options) {
        switch (mode) {
            case 0:
                // Mode 0 gives Image nodes a SpanFactory.
                options.addFactory(Image.class, new SpanFactory((byte) 5));
                break;
            case 5: {
                ColorScheme c = (ColorScheme) delegate;
                // Task list items get a renderer that uses the mode 5 ColorScheme.
                RenderSpanFactory f = new TaskListRenderer(c);
                options.addFactory(TaskListItem.class, f);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void registerAll(Options options) {
        int i;
        switch (mode) {
            case 3:
                i = 15;
                Renderer f = new Renderer(
                        (byte) i
                );
                // Mode 3 registers only a Paragraph adapter.
                options.addAdapter(Paragraph.class, f);
                break;
            case 4: {
                // Every table node type is covered; the four NodeFactory adapters share the one
                // mode 4 SpanHolder that reset clears.
                options.addAdapter(
                        TableBlock.class,
                        new Renderer((byte) 18)
                );
                // The byte passed to NodeFactory differs per node type: 3 for head, 2 for body, 1
                // for row and 0 for cell.
                options.addAdapter(
                        TableHead.class,
                        new NodeFactory((SpanHolder) delegate, (byte) 3)
                );
                options.addAdapter(
                        TableBody.class,
                        new NodeFactory((SpanHolder) delegate, (byte) 2)
                );
                options.addAdapter(
                        TableRow.class,
                        new NodeFactory((SpanHolder) delegate, (byte) 1)
                );
                options.addAdapter(
                        TableCell.class,
                        new NodeFactory((SpanHolder) delegate, (byte) 0)
                );
                break;
            }
            case 5:
                i = 19;
                options.addAdapter(TaskListItem.class, new Renderer(
                        (byte) i
                ));
                break;
            default:
                break;
        }
    }

    /**
     * Takes the mode and delegate as given; nothing checks that the delegate's type fits the mode
     * until a hook casts it.
     */
    public TextViewDecorator(Object obj, byte b) {
        super();
        mode = b;
        delegate = obj;
    }

    public TextViewDecorator(EmojiInitializer emojiInitializer, ResourceHolder resourceHolder) {
        super();
        mode = 0;
        delegate = new ImageLoadTracker(emojiInitializer, resourceHolder);
    }

    public TextViewDecorator(ThemeColors themeColors) {
        super();
        mode = 4;
        delegate = new SpanHolder(themeColors);
    }
}
