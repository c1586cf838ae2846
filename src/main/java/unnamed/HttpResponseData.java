package unnamed;

import io.ktor.http.HttpStatusCode;
import io.ktor.util.date.DateJvmKt;
import io.ktor.util.date.GMTDate;

import kotlin.coroutines.CoroutineContext;

public final class HttpResponseData {
    public final HttpStatusCode statusCode;
    public final GMTDate requestTime;
    public final HeaderValues headerValues;
    public final ExtraData extraData;
    public final SessionInfo sessionInfo;
    public final CoroutineContext callContext;
    public final GMTDate responseTime;

    public HttpResponseData(HttpStatusCode httpStatusCode, GMTDate httpDate, HeaderValues headerValues, ExtraData extraData, SessionInfo sessionInfo, CoroutineContext context) {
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
        // The responseTime field is created fresh for each instance through DateJvmKt.GMTDate(null).
        this.responseTime = DateJvmKt.GMTDate(null);
    }

    @Override
    public final String toString() {
        // Only the status code appears in the text; no headers or body are included.
        return "HttpResponseData=(statusCode=" + this.statusCode + ")";
    }
}
