package unnamed;

/**
 * Exception for a server error response; the message names the request and the response text.
 */
public final class ServerErrorException extends HttpException {
    public final String message;

    public ServerErrorException(ClientResponse response, String responseText) {
        super(response, responseText);
        // Built once at construction from the request method name, URL, status code and response
        // text; getMessage returns it unchanged.
        this.message = "Server error(" + response.request().call().getMethod().name + " " +
                response.request().call().getUrl() + ": " + response.statusCode() +
                ". Text: \"" + responseText + "\"";
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
