package unnamed;

import java.util.List;

import io.ktor.http.HeaderValueParam;

/** An accepted content type: a is its text ("type/subtype"), b its parameters. */
public final class dg0 {
    public final String a;
    public final List<HeaderValueParam> b;

    public dg0(String contentType, List<HeaderValueParam> parameters) {
        this.a = contentType;
        this.b = parameters;
    }
}
