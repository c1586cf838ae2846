/*
 * Edits a chat message list in place by finding the message equal to key and replacing it with a
 * new assistant message. Kind 0 reports a generated image: the content is a fixed caption, text
 * goes in a separate constructor slot, and the message is appended when no match exists. Every
 * other kind puts text in the content and leaves the list unchanged when no match exists.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElementKt;

public final class AssistantMessageUpdate implements ActionSink {
    public final byte kind;
    public final ChatMessage2 key;
    public final String text;

    public AssistantMessageUpdate(AppContext appContext, ChatMessage2 chatMessage, String str, byte b) {
        this.kind = b;
        this.key = chatMessage;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        switch (this.kind) {
            case (byte) 0: {
                // indexOfMessage returns -1 when key is absent.
                int index = AppContext.indexOfMessage(list, this.key);
                // The trailing 60 and 124 in these constructor calls are passed through unchanged.
                ChatMessage2 generated = new ChatMessage2("assistant", JsonElementKt.JsonPrimitive("\ud83d\uddbc\ufe0f Image generated."), null, null, null, this.text, 60);
                // Replace the placeholder message if present, otherwise append.
                if (index != -1) {
                    list.set(index, generated);
                } else {
                    list.add(generated);
                }
                return Unit.INSTANCE;
            }
            case (byte) 1: {
                int index = AppContext.indexOfMessage(list, this.key);
                if (index != -1) {
                    // Unlike kind 0, a missing placeholder adds nothing.
                    list.set(index, new ChatMessage2("assistant", JsonElementKt.JsonPrimitive(this.text), null, null, null, null, 124));
                }
                return Unit.INSTANCE;
            }
            default: {
                int index = AppContext.indexOfMessage(list, this.key);
                if (index != -1) {
                    list.set(index, new ChatMessage2("assistant", JsonElementKt.JsonPrimitive(this.text), null, null, null, null, 124));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
