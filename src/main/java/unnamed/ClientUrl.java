package unnamed;

import io.ktor.http.Url;

/** Ktor's Url (final) under the renamed build's name. */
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
