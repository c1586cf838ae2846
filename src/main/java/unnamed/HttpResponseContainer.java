/*
 * Pairs a response object with the TypeInfo for the type it is expected to have, with value
 * equality over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseContainer {

    public final TypeInfo expectedType;

    public final Object response;

    /**
     * Both arguments are required: the getClass() calls throw NullPointerException on null, so
     * hashCode and toString can read the fields without checks.
     */
    public HttpResponseContainer(TypeInfo expectedType, Object response) {
        expectedType.getClass();
        response.getClass();
        this.expectedType = expectedType;
        this.response = response;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HttpResponseContainer) {
                HttpResponseContainer httpResponseContainer = (HttpResponseContainer) obj;
                if (Intrinsics.areEqual(this.expectedType, httpResponseContainer.expectedType)) {
                    Object obj2 = this.response;
                    Object obj3 = httpResponseContainer.response;
                    if (Intrinsics.areEqual(obj2, obj3)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier mix, expectedType's hash times 31 plus the response's hash,
        // and int overflow wraps silently.
        return this.response.hashCode() + (this.expectedType.hashCode() * 31);
    }

    public final String toString() {
        return "HttpResponseContainer(expectedType=" + this.expectedType + ", response=" + this.response + ")";
    }
}
