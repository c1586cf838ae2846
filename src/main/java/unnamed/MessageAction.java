package unnamed;

import java.util.List;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElementKt;

/**
 * A change to one message of the chat (MessageUpdateTask dispatches it): the message, where
 * it still is in the list, takes the text and the reasoning the two values hold. Kinds 0 and 1 do
 * the same.
 */
public final class MessageAction implements ActionSink {
    public final byte kind;
    public final AppContext owner;
    public final ChatMessage2 message;
    public final SharedValue content;
    public final SharedValue reasoning;

    public MessageAction(AppContext owner, ChatMessage2 message, SharedValue content, SharedValue reasoning, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
        this.content = content;
        this.reasoning = reasoning;
    }

    @Override
    public Object invoke(Object value) {
        List list = (List) value;
        int index = AppContext.indexOfMessage(list, message);
        if (index != -1) {
            list.set(index, ChatMessage2.copy(message, JsonElementKt.JsonPrimitive((String) content.value), (String) reasoning.value, null, 109));
        }
        return Unit.INSTANCE;
    }
}
