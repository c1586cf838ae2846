/*
 * Each create call returns a new kotlinx serializer picked by kind. Element serializers are
 * wrapped in ListSerializer, except kind 10, which uses MapSerializer with string keys and JSON
 * values. Kinds 6, 7, 9 and 13 give lists of strings; kind 12 gives a list read through
 * ChoiceSerializer.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;

/**
 * A factory whose kind picks what it yields; the kinds used as cleaners do nothing. Kinds 5 to 11
 * give the chat request's list and map serializers, 12 and 13 the reply's choices and citations,
 * 25 to 28 the lists of a streamed piece.
 */
public final class SerializerFactory implements CacheFactory {
    public final byte kind;

    public SerializerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Used by kinds 8, 10, 11 and 25 to 28, whose elements or values may be any JSON.
        KSerializer json = JsonElement.Companion.serializer();
        switch (kind) {
            case 5:
                return BuiltinSerializersKt.ListSerializer(ChatMessage2.Companion.serializer());
            case 6:
            case 7:
            case 9:
                return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
            case 8:
            case 11:
                return BuiltinSerializersKt.ListSerializer(json);
            case 10:
                return BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, json);
            case 12:
                return BuiltinSerializersKt.ListSerializer(ChoiceSerializer.INSTANCE);
            case 13:
                return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
            case 25:
            case 26:
            case 27:
            case 28:
                return BuiltinSerializersKt.ListSerializer(json);
            // Any other kind, including the cleaner kinds, returns Unit and builds no serializer.
            default:
                return Unit.INSTANCE;
        }
    }
}
