/*
 * Runs one of four coroutine bodies chosen by the kind byte fixed at construction, all sharing the
 * owner AppContext. invoke makes a fresh copy through create, bound to the caller's continuation,
 * and runs invokeSuspend on that copy. Kinds 0 and 1 read the owner's message list and chat name
 * and drop messages with nothing to show. They then build an HTML document with a titled header, a
 * block for each user or assistant message and separators between blocks; kind 1 also wraps each
 * pre block. Kinds 2 and 3 show a short toast on the application context and return Unit.
 */
package unnamed;

import android.content.ContentResolver;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

/**
 * invoke never runs the receiver itself, only the copy that create returns for that call.
 */
public final class ChatHtmlRenderer extends SuspendLambdaBase implements Function2 {
    /**
     * Selects the body in invoke, create and invokeSuspend; create keeps 0, 1 and 2 as they are
     * and turns every other value into 3.
     */
    public final byte kind;
    /**
     * Source of the message list, the chat name and the Android context read by the bodies.
     */
    public final AppContext owner;

    public ChatHtmlRenderer(AppContext owner, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kinds 0 and 1 return whatever invokeSuspend produces, the HTML string; kinds 2 and 3 drop
     * that result and return Unit. The scope argument only reaches create, which ignores it.
     */
    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (kind) {
            case 0:
                return ((ChatHtmlRenderer) create(continuation, scope)).invokeSuspend(unit);
            case 1:
                return ((ChatHtmlRenderer) create(continuation, scope)).invokeSuspend(unit);
            case 2:
                ((ChatHtmlRenderer) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((ChatHtmlRenderer) create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * The value argument is ignored; the copy carries the same owner and kind plus the given
     * continuation, so separate invocations never share a continuation.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        byte kind = this.kind;
        AppContext appContext = this.owner;
        switch (kind) {
            case 0:
                return new ChatHtmlRenderer(appContext, continuation, (byte) 0);
            case 1:
                return new ChatHtmlRenderer(appContext, continuation, (byte) 1);
            case 2:
                return new ChatHtmlRenderer(appContext, continuation, (byte) 2);
            default:
                return new ChatHtmlRenderer(appContext, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        AppContext appContext = this.owner;
        // Stays empty when the message list is null, so kinds 0 and 1 then return an empty string
        // rather than a document.
        String html = "";
        Unit unit = Unit.INSTANCE;
        // Position in the visible list, used to leave out the separator after the last message.
        int index = 0;
        // 0 and 1 render the chat as HTML in two layouts, 2 and 3 report a truncated response
        switch (kind) {
            case 0: {
                // Rethrows if the resumed result carries a failure, before any work is done.
                ResultKt.throwOnFailure(result);
                List messages = (List) appContext.messages.getValue();
                if (messages != null) {
                    ArrayList visible = new ArrayList();
                    for (Object item : messages) {
                        ChatMessage2 message = (ChatMessage2) item;
                        String text = StringsKt.trim(AppContext.contentText(message.content)).toString();
                        // A text of exactly "working..." counts as empty, so a message whose only
                        // text is that placeholder is hidden unless it has an image.
                        boolean hasText = text.length() > 0 && !text.equals("working...");
                        String role = message.role;
                        boolean hasImage = false;
                        // User images live in the content itself: the content must be a JSON
                        // array, and one part whose "type" is "image_url" is enough; the loop
                        // stops at the first such part.
                        if (Intrinsics.areEqual(role, "user")) {
                            JsonElement content = message.content;
                            JsonArray jsonArray = content instanceof JsonArray ? (JsonArray) content : null;
                            if (jsonArray != null) {
                                List parts = jsonArray;
                                if (!parts.isEmpty()) {
                                    Iterator it = parts.iterator();
                                    while (it.hasNext()) {
                                        JsonElement type = JsonElementKt.getJsonObject((JsonElement) it.next()).get("type");
                                        String typeName = type != null ? JsonElementKt.getJsonPrimitive(type).getContent() : null;
                                        if (Intrinsics.areEqual(typeName, "image_url")) {
                                            hasImage = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (Intrinsics.areEqual(role, "assistant")) {
                            String image = message.imageUrl;
                            if (image != null && image.length() != 0) {
                                hasImage = true;
                            }
                        }
                        // Messages of other roles are kept too when they have text, though the
                        // rendering loop emits no block for them.
                        if (hasText || hasImage) {
                            visible.add(item);
                        }
                    }
                    String chatName = appContext.chatName.getValue();
                    // A missing chat name falls back to "Unknown"; the name is HTML-encoded before
                    // it goes into the title.
                    if (chatName == null) {
                        chatName = "Unknown";
                    }
                    // The application context's resolver is handed to imageHtml for each assistant
                    // image.
                    ContentResolver contentResolver = appContext.context.getApplicationContext().getContentResolver();
                    // trimIndent drops the blank first and last lines and the indent common to
                    // every line of the template.
                    StringBuilder sb = new StringBuilder(StringsKt.trimIndent("\n                <h1 style=\"text-align: center; margin-bottom: 1em;\">Chat with " + TextUtils.htmlEncode(chatName) + "</h1>\n                <hr style=\"border: 0; border-top: 1px solid #000; margin-bottom: 2em;\" />\n            "));
                    for (Object entry : visible) {
                        int next = index + 1;
                        // The counter only goes negative after wrapping past Integer.MAX_VALUE,
                        // and throwIndexOverflow then throws.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ChatMessage2 message = (ChatMessage2) entry;
                        // Text is trimmed and then converted by toHtml; the body and image HTML
                        // are spliced in before trimIndent runs, so their lines also count toward
                        // the common indent.
                        String body = AppContext.toHtml(StringsKt.trim(AppContext.contentText(message.content)).toString());
                        String role = message.role;
                        if (Intrinsics.areEqual(role, "user")) {
                            sb.append(StringsKt.trimIndent("\n                        <div style=\"margin: 0; padding: 0;\">\n                            <p style=\"margin: 0 0 0.2em 0; font-weight: bold; color: #0366d6;\">User:</p>\n                            <div style=\"margin: 0; padding: 0;\">\n                                " + body + "\n                            </div>\n                            " + AppContext.imagesHtml(message.content) + "\n                        </div>\n                        "));
                        } else if (Intrinsics.areEqual(role, "assistant")) {
                            String image = message.imageUrl;
                            String imageHtml;
                            // imageHtml may return null, which renders as no image, just like a
                            // missing imageUrl.
                            if (image == null || (imageHtml = AppContext.imageHtml(image, contentResolver)) == null) {
                                imageHtml = "";
                            }
                            sb.append(StringsKt.trimIndent("\n                        <div style=\"margin: 0; padding: 0;\">\n                            <p style=\"margin: 0 0 0.2em 0; font-weight: bold; color: #28a745;\">Assistant:</p>\n                            <div style=\"margin: 0; padding: 0;\">\n                                " + body + "\n                            </div>\n                            " + imageHtml + "\n                        </div>\n                        "));
                        }
                        // Separators go only between entries: with 3 visible messages, indices 0
                        // and 1 get one each and index 2 gets none.
                        if (index < visible.size() - 1) {
                            sb.append("<div style=\"margin-top: 1em; margin-bottom: 1em; border-top: 1px solid #eee;\"></div>");
                        }
                        index = next;
                    }
                    html = sb.toString();
                }
                return html;
            }
            // Same filtering as kind 0; only the layout differs, with styled headings and a tinted
            // box around each text.
            case 1: {
                ResultKt.throwOnFailure(result);
                List messages = (List) appContext.messages.getValue();
                if (messages != null) {
                    ArrayList visible = new ArrayList();
                    for (Object item : messages) {
                        ChatMessage2 message = (ChatMessage2) item;
                        String text = StringsKt.trim(AppContext.contentText(message.content)).toString();
                        boolean hasText = text.length() > 0 && !text.equals("working...");
                        String role = message.role;
                        boolean hasImage = false;
                        if (Intrinsics.areEqual(role, "user")) {
                            JsonElement content = message.content;
                            JsonArray jsonArray = content instanceof JsonArray ? (JsonArray) content : null;
                            if (jsonArray != null) {
                                List parts = jsonArray;
                                if (!parts.isEmpty()) {
                                    Iterator it = parts.iterator();
                                    while (it.hasNext()) {
                                        JsonElement type = JsonElementKt.getJsonObject((JsonElement) it.next()).get("type");
                                        String typeName = type != null ? JsonElementKt.getJsonPrimitive(type).getContent() : null;
                                        if (Intrinsics.areEqual(typeName, "image_url")) {
                                            hasImage = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (Intrinsics.areEqual(role, "assistant")) {
                            String image = message.imageUrl;
                            if (image != null && image.length() != 0) {
                                hasImage = true;
                            }
                        }
                        if (hasText || hasImage) {
                            visible.add(item);
                        }
                    }
                    String chatName = appContext.chatName.getValue();
                    if (chatName == null) {
                        chatName = "Unknown";
                    }
                    ContentResolver contentResolver = appContext.context.getApplicationContext().getContentResolver();
                    StringBuilder sb = new StringBuilder(StringsKt.trimIndent("\n            <h1 style=\"color: #24292f; font-size: 2em; font-weight: 600; border-bottom: 1px solid #eaecef; padding-bottom: .3em; margin: 0 0 1em 0;\">Chat with " + TextUtils.htmlEncode(chatName) + "</h1>\n            <div style=\"margin-top: 2em;\"></div>\n        "));
                    Iterator it = visible.iterator();
                    while (it.hasNext()) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ChatMessage2 message = (ChatMessage2) it.next();
                        // The trimmed text is kept apart from body so the assistant branch can
                        // test it for blankness.
                        String text = StringsKt.trim(AppContext.contentText(message.content)).toString();
                        String body = AppContext.toHtml(text);
                        String role = message.role;
                        if (Intrinsics.areEqual(role, "user")) {
                            sb.append(StringsKt.trimIndent("\n                        <div style=\"margin-bottom: 2em;\">\n                            <h3 style=\"color: #0366d6; margin-bottom: 0.5em;\">👤 User</h3>\n                            <div style=\"background: #f6f8fa; padding: 0.05em 0.5em; border-radius: 6px; border-left: 4px solid #0366d6;\">\n                                " + body + "\n                            </div>\n                            " + AppContext.imagesHtml(message.content) + "\n                        </div>\n                    "));
                        } else if (Intrinsics.areEqual(role, "assistant")) {
                            // Blank assistant text yields no box at all, so an image-only reply
                            // shows just its heading and image.
                            if (StringsKt.isBlank(text)) {
                                body = "";
                            } else {
                                body = StringsKt.trimIndent("\n                            <div style=\"background: #f6f8fa; padding: 1em; border-radius: 6px; border-left: 4px solid #28a745;\">\n                                " + body + "\n                            </div>\n                        ");
                            }
                            String image = message.imageUrl;
                            String imageHtml;
                            if (image == null || (imageHtml = AppContext.imageHtml(image, contentResolver)) == null) {
                                imageHtml = "";
                            }
                            sb.append(StringsKt.trimIndent("\n                        <div style=\"margin-bottom: 2em;\">\n                            <h3 style=\"color: #28a745; margin-bottom: 0.5em;\">🤖 Assistant</h3>\n                            " + body + "\n                            " + imageHtml + "\n                        </div>\n                    "));
                        }
                        // Same between-entries rule as kind 0, with an hr instead of a div.
                        if (index < visible.size() - 1) {
                            sb.append("<hr style='border: none; border-top: 1px solid #eaecef; margin: 2em 0;'>");
                        }
                        index = next;
                    }
                    String string = sb.toString();
                    // 32 = Pattern.DOTALL, so code blocks spanning several lines are wrapped too
                    Pattern pattern = Pattern.compile("<pre[^>]*>.*?</pre>", 32);
                    // $0 is the whole match, so <pre><code>x</code></pre> comes out unchanged
                    // inside <div class="code-wrapper">.
                    html = pattern.matcher(string).replaceAll("<div class=\"code-wrapper\">$0</div>");
                }
                return html;
            }
            case 2:
                ResultKt.throwOnFailure(result);
                // Both toast kinds do the same thing: a fixed text shown for the short duration.
                Toast.makeText(appContext.context.getApplicationContext(), "Response was truncated due to max_tokens limit.", Toast.LENGTH_SHORT).show();
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                Toast.makeText(appContext.context.getApplicationContext(), "Response was truncated due to max_tokens limit.", Toast.LENGTH_SHORT).show();
                return unit;
        }
    }
}
