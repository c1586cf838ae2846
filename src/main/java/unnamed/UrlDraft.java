/*
 * Owns a mutable URLBuilder; build wraps the builder's current URL in a ClientUrl.
 */
package unnamed;

import io.ktor.http.URLBuilder;

/** A URL being built, on Ktor's URLBuilder. */
public final class UrlDraft {
    public final URLBuilder builder = new URLBuilder();

    public ClientUrl build() {
        return new ClientUrl(builder.build());
    }
}
