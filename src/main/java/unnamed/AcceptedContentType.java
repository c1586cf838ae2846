package unnamed;

import io.ktor.http.HeaderValueParam;

import java.util.List;

/** An accepted content type: its text ("type/subtype") and its parameters. */
public final class AcceptedContentType {
    public final String contentType;
    public final List<HeaderValueParam> parameters;

    public AcceptedContentType(String contentType, List<HeaderValueParam> parameters) {
        this.contentType = contentType;
        this.parameters = parameters;
    }
}
