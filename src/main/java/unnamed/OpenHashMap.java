/*
 * Maps keys to values with linear probing and no removals. put scrambles the key's hash, takes the
 * start slot from its upper bits and a seven-bit tag from its low bits, and walks the slots up to
 * the first empty one. An equal key on the way gets its value replaced; otherwise the key goes
 * into the empty slot. A null key throws NullPointerException at hashCode.
 */
package unnamed;

import java.util.Arrays;

/**
 * An open-addressing map. Each slot has a metadata byte: 0x80 empty, 0xFF the end sentinel, else
 * the low seven bits of the key's hash. The first seven bytes are repeated after the sentinel so
 * that eight bytes can be read from any probe start.
 */
public final class OpenHashMap {
    public Object[] keys;
    public Object[] values;
    public long[] metadata;
    public int capacity;
    public int size;

    public OpenHashMap() {
        init(7);
    }

    private void init(int capacity) {
        this.capacity = capacity;
        keys = new Object[capacity];
        values = new Object[capacity];
        // Capacity 7 needs 7 slot bytes, the sentinel and 7 copies, which is 15 bytes, rounded up
        // to 2 longs.
        metadata = new long[(capacity + 8 + 7) / 8];
        Arrays.fill(metadata, 0x8080808080808080L);
        writeByte(capacity, 0xFF);
        size = 0;
    }

    private int readByte(int index) {
        return (int) (metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
    }

    private void writeByte(int index, int value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = metadata[index >> 3] & ~(0xFFL << shift) | (long) value << shift;
    }

    private void setSlot(int index, int value) {
        writeByte(index, value);
        if (index < 7) {
            writeByte(capacity + 1 + index, value);
        }
    }

    public void put(Object key, Object value) {
        int hash = key.hashCode() * -862048943;
        int mixed = hash ^ hash << 16;
        // Capacity is always 2^k − 1 (7, 15, 31...), so & capacity wraps like a modulo; index
        // capacity is the sentinel byte, which holds no key.
        int probe = mixed >>> 7 & capacity;
        int free = -1;
        for (int i = 0; i <= capacity; i++) {
            int index = probe + i & capacity;
            if (index == capacity) {
                continue;
            }
            int meta = readByte(index);
            if (meta == 0x80) {
                if (free < 0) {
                    free = index;
                }
                break;
            }
            if (meta == (mixed & 0x7F) && keys[index].equals(key)) {
                values[index] = value;
                return;
            }
        }
        // Grows when no empty slot was found or the new entry would pass 7/8 load. At capacity 7
        // the seventh insert gives 56 > 49 and grows the table to 15.
        if (free < 0 || (size + 1) * 8 > capacity * 7) {
            Object[] oldKeys = keys;
            Object[] oldValues = values;
            init(capacity * 2 + 1);
            for (int i = 0; i < oldKeys.length; i++) {
                if (oldKeys[i] != null) {
                    put(oldKeys[i], oldValues[i]);
                }
            }
            put(key, value);
            return;
        }
        keys[free] = key;
        values[free] = value;
        setSlot(free, mixed & 0x7F);
        size++;
    }
}
