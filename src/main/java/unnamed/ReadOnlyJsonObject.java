/*
 * Read-only Map view of a String-to-JsonElement map, serialized with JsonObjectSerializer. Reads
 * pass to the delegate. Keys that are not Strings and values that are not JsonElements are
 * answered as absent without asking the delegate. Every mutating method throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObjectSerializer;

@SerializableWith(with = JsonObjectSerializer.class)
public final class ReadOnlyJsonObject implements Map, KMappedMarker {
    /**
     * Companion object instance exposed for serializer lookup on the class.
     */
    public static final ReadOnlyJsonObjectCompanion Companion = new ReadOnlyJsonObjectCompanion();
    /**
     * Stored without copying, so later changes to the wrapped map show through this view.
     */
    public final Map delegate;

    public ReadOnlyJsonObject(Map map) {
        super();
        // Throws NullPointerException on a null map.
        map.getClass();
        this.delegate = map;
    }

    @Override
    public void clear() {
        // This and each other mutator below throw without touching the delegate.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object compute(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfAbsent(Object obj, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfPresent(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object obj) {
        // Only String keys can be present, so any other key type answers false at once.
        if (!(obj instanceof String)) {
            return false;
        }
        return this.delegate.containsKey((String) obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        // Only JsonElement values can be present, so any other type answers false.
        if (!(obj instanceof JsonElement)) {
            return false;
        }
        return this.delegate.containsValue((JsonElement) obj);
    }

    @Override
    public Set entrySet() {
        // The delegate's own view is returned, so whether it can be modified depends on that map.
        return this.delegate.entrySet();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the delegate map against obj, using a null-tolerant equals.
        return Intrinsics.areEqual(this.delegate, obj);
    }

    @Override
    public Object get(Object obj) {
        // Non-String keys and absent keys both yield null, so callers cannot tell them apart.
        if (!(obj instanceof String)) {
            return null;
        }
        // Throws ClassCastException if the delegate holds a value that is not a JsonElement.
        return (JsonElement) this.delegate.get((String) obj);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public int hashCode() {
        // Hash matches the delegate's, consistent with equals.
        return this.delegate.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public Set keySet() {
        return this.delegate.keySet();
    }

    @Override
    public Object merge(Object obj, Object obj2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object putIfAbsent(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object replace(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean replace(Object obj, Object obj2, Object obj3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        // Entries are joined with "," between braces, each formatted by TransformFunction kind 9;
        // for example, two entries give {first,second}.
        return CollectionUtils.joinToString(this.delegate.entrySet(), ",", "{", "}", new TransformFunction((byte) 9), 24);
    }

    @Override
    public Collection values() {
        return this.delegate.values();
    }
}
