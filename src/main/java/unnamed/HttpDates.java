package unnamed;

import io.ktor.util.date.DateJvmKt;

public final class HttpDates {
    private HttpDates() {
    }

    /** The date at the given epoch milliseconds, or now when null. */
    public static HttpDate create(Long timestamp) {
        return new HttpDate(DateJvmKt.GMTDate(timestamp));
    }
}
