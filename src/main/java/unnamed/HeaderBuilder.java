package unnamed;

import io.ktor.http.HeadersBuilder;

/** Holds a Ktor HeadersBuilder (a final class, so it is held, not extended) for the headers of a request being built. */
public class HeaderBuilder {
    public final HeadersBuilder headers = new HeadersBuilder();

    /** The headers built so far. */
    public RequestHeaders o() {
        return new RequestHeaders(headers.build());
    }

    /** Fails a decoded object that lacks required fields (kotlinx's throwMissingFieldException). */
    public static void throwMissingFields(int seen, int required, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, required, descriptor);
    }
}
