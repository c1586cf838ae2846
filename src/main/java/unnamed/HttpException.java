package unnamed;

/**
 * A response the client refuses, with the response and its text.
 */
public class HttpException extends IllegalStateException {
    /**
     * Transient, so Java serialization leaves it out and a deserialized exception holds null here.
     */
    public final transient ClientResponse response;

    public HttpException(ClientResponse response, String cachedResponseText) {
        // With the text abc, the message reads Bad response: <response>. Text: "abc".
        super("Bad response: " + response + ". Text: \"" + cachedResponseText + "\"");
        this.response = response;
    }
}
