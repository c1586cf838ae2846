package unnamed;

import io.ktor.util.date.GMTDate;

/**
 * A point in time, kept as ktor's GMT date.
 */
public final class HttpDate {
    public final GMTDate date;

    public HttpDate(GMTDate date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
