package unnamed;

import io.ktor.http.URLBuilder;

/** Ktor's URLBuilder (final) under the renamed build's name: b = build. */
public final class UrlDraft {
    public final URLBuilder builder = new URLBuilder();

    public z32 b() {
        return new z32(builder.build());
    }
}
