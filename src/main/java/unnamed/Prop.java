/*
 * Named key for option lookups. Props with equal names are equal and hash alike, so a new Prop
 * with an existing name finds the same entry.
 */
package unnamed;

public final class Prop {
    public final String name;

    public Prop(String str) {
        this.name = str;
    }

    /**
     * A missing or null value throws a NullPointerException whose message is the name.
     */
    public final Object get(Options options) {
        Object obj = options.a.get(this);
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(this.name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && Prop.class == obj.getClass() && this.name.equals(((Prop) obj).name));
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return ToastUtils.buildMessage(new StringBuilder("Prop{name='"), this.name, "'}");
    }
}
