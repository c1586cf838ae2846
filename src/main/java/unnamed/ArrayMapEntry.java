package unnamed;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry, Cloneable {
    public AttributeArrays map;
    public String key;
    public String value;

    @Override
    public final Object clone() {
        try {
            return (ArrayMapEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Equality and hashCode use only key and value, so entries from different owning maps compare
     * equal.
     */
    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArrayMapEntry that = (ArrayMapEntry) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override public final int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * Writes through to the owning attribute arrays and returns the previous value. If the key is absent or its
     * stored value is null, "" is returned. When the key is missing, only this entry's own value
     * changes. A non-String argument throws ClassCastException.
     */
    @Override public final Object setValue(Object newValue) {
        String value = (String) newValue;
        AttributeArrays owner = map;
        String k = key;
        int index = owner.indexOfKey(k);
        String oldValue = index == -1 ? "" : owner.values[index];
        if (oldValue == null) oldValue = "";

        int index2 = owner.indexOfKey(k);
        if (index2 != -1)
            owner.values[index2] = value;

        this.value = value;
        return oldValue;
    }
}
