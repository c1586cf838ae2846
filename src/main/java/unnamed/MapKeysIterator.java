/*
 * Walks a JSON object's entries as a flat sequence of 2n positions, each key followed by its
 * value, for a parameters adapter. advance moves index forward, keyAt maps a position to its key,
 * and resolveValue uses the parity of index to choose between them.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

public final class MapKeysIterator extends BaseIterator {
   public final List keys;
   public final int size;
   public int index;

   public MapKeysIterator(final AbstractParamsAdapter adapter, final ReadOnlyJsonObject source, final TypeInfo type) {
      super(adapter, source, type, null, 24);
      this.keys = CollectionsKt.toList(source.delegate.keySet());
      // Each key takes two positions, so 3 keys give size 6 and positions 0 to 5.
      this.size = this.keys.size() << 1;
      this.index = -1;
   }

   // Even positions yield the key itself, odd positions the value stored under it
   @Override
   public final JsonElement resolveValue(String key) {
      key.getClass();
      int parity = this.index % 2;
      return parity == 0 ? JsonElementKt.JsonPrimitive(key) : (JsonElement) MapsKt.getValue(this.json, key);
   }

   @Override
   public final String keyAt(TypeInfo type, int index) {
      type.getClass();
      // Positions 2k and 2k+1 both map to key k.
      return (String) this.keys.get(index / 2);
   }

   @Override
   public final int advance(TypeInfo type) {
      type.getClass();
      int current = this.index;
      // Starting from -1, this returns 0, 1 and so on up to size-1, then -1 on every later call.
      return (current < this.size - 1) ? (this.index = ++current) : -1;
   }

   @Override
   public final void finish(TypeInfo type) {
      type.getClass();
   }
}
