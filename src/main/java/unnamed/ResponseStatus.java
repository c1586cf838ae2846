/*
 * An immutable pair of a status code and its reason text; toString joins them with a space, so 404
 * and Not Found print as 404 Not Found.
 */
package unnamed;

/** A response's status: its code and description. */
public final class ResponseStatus {
    public final int code;
    public final String description;

    public ResponseStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return code + " " + description;
    }
}
