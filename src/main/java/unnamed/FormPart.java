/*
 * Immutable form part that pairs a key and a non-null value with its headers, with equality,
 * hashing and text all built from the three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FormPart {

    public final String key;
    public final Object value;
    public final RequestContent headers;

    public FormPart(String key, Object value, RequestContent headers) {
        // getClass throws NullPointerException on a null value, so a part with no value cannot be
        // built.
        value.getClass();
        this.key = key;
        this.value = value;
        this.headers = headers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FormPart) {

                FormPart that = (FormPart) other;
                if (this.key.equals(that.key) && Intrinsics.areEqual(this.value, that.value) && this.headers.equals(that.headers)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier mix; for example key hash 1, value hash 2 and headers hash 3 give
        // (1*31+2)*31+3 = 1026.
        int result = ((this.key.hashCode() * 31 + this.value.hashCode()) * 31 + this.headers.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "FormPart(key=" + this.key + ", value=" + this.value + ", headers=" + this.headers + ")";
    }
}
