/*
 * Wraps a Ktor Url, which prints as that URL's own string form.
 */
package unnamed;

import io.ktor.http.Url;

/** Holds a Ktor Url (a final class, so it is held, not extended). */
public final class ClientUrl {
    public final Url url;

    public ClientUrl(Url url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
