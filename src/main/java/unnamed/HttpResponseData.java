package unnamed;

import io.ktor.http.HttpStatusCode;

import kotlin.coroutines.CoroutineContext;

public final class HttpResponseData {
    public final HttpStatusCode statusCode;
    public final HttpDate requestTime;
    public final HeaderValues headerValues;
    public final ExtraData extraData;
    public final SessionInfo sessionInfo;
    public final CoroutineContext callContext;
    public final HttpDate responseTime;

    public HttpResponseData(HttpStatusCode httpStatusCode, HttpDate httpDate, HeaderValues headerValues, ExtraData extraData, SessionInfo sessionInfo, CoroutineContext context) {
        // Every argument except the status code and the header values must be non-null, or getClass throws.
        httpDate.getClass();
        extraData.getClass();
        sessionInfo.getClass();
        context.getClass();
        this.statusCode = httpStatusCode;
        this.requestTime = httpDate;
        this.headerValues = headerValues;
        this.extraData = extraData;
        this.sessionInfo = sessionInfo;
        this.callContext = context;
        // The pending field is created fresh for each instance through HttpDates.create(null).
        this.responseTime = HttpDates.create(null);
    }

    @Override
    public final String toString() {
        // Only the status code appears in the text; no headers or body are included.
        return "HttpResponseData=(statusCode=" + this.statusCode + ")";
    }
}
