/*
 * Replaces the last ChatMessage2 in a list with a copy that carries the current values of two
 * shared holders: keyRef's value wrapped as a JSON primitive and valueRef's value as a plain
 * string. Both kind branches run the same code, an empty list is left unchanged, and the result is
 * Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.serialization.json.JsonElementKt;

public final class LastMessageUpdater implements ActionSink {
    public final byte kind;
    public final SharedValue keyRef;
    public final SharedValue valueRef;

    public LastMessageUpdater(SharedValue preferenceValue, SharedValue preferenceValue2, byte b) {
        this.kind = b;
        this.keyRef = preferenceValue;
        this.valueRef = preferenceValue2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        byte b = this.kind;
        SharedValue preferenceValue = this.valueRef;
        SharedValue preferenceValue2 = this.keyRef;
        List list = (List) obj;
        switch (b) {
            case 0:
                if (!list.isEmpty()) {
                    ChatMessage2 chatMessage2 = (ChatMessage2) CollectionsKt.last(list);
                    // Writing at size() - 1 keeps the list length the same; the list must support
                    // set, or this throws UnsupportedOperationException.
                    list.set(list.size() - 1, ChatMessage2.copy(chatMessage2, JsonElementKt.JsonPrimitive((String) preferenceValue2.value), (String) preferenceValue.value, null, 109));
                    break;
                }
                break;
            default:
                if (!list.isEmpty()) {
                    ChatMessage2 chatMessage22 = (ChatMessage2) CollectionsKt.last(list);
                    list.set(list.size() - 1, ChatMessage2.copy(chatMessage22, JsonElementKt.JsonPrimitive((String) preferenceValue2.value), (String) preferenceValue.value, null, 109));
                    break;
                }
                break;
        }
        return unit;
    }
}
