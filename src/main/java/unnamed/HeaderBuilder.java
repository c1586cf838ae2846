package unnamed;

import io.ktor.http.HeadersBuilder;

/** Ktor's HeadersBuilder under the renamed build's name (the real class is final). */
public class HeaderBuilder {
    public final HeadersBuilder headers = new HeadersBuilder();
}
