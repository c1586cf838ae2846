/*
 * Builds java.time values or a GregorianCalendar from an array of long components, with kind
 * choosing the type and the component order. The string names go to the superclass.
 * Math.toIntExact throws ArithmeticException when a component exceeds int range. The java.time
 * factories throw DateTimeException on out-of-range fields.
 */
package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.Period;
import java.time.Year;
import java.time.YearMonth;
import java.util.GregorianCalendar;

public final class TemporalFactory extends ComponentsFactory {
    public final byte kind;

    public TemporalFactory(String[] strArr, byte b) {
        super(strArr);
        this.kind = b;
    }

    @Override
    public Object fromComponents(long[] values) {
        switch (this.kind) {
            case (byte) 0:
                // values[0] is the year.
                Year year = Year.of(Math.toIntExact(values[0]));
                year.getClass();
                return year;
            case (byte) 1:
                // year, then month from 1 to 12.
                YearMonth yearMonth = YearMonth.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]));
                yearMonth.getClass();
                return yearMonth;
            case (byte) 2:
                // seconds plus a nanosecond adjustment that is normalised, so (5, 1500000000)
                // gives 6.5 seconds.
                Duration ofSeconds = Duration.ofSeconds(values[0], values[1]);
                ofSeconds.getClass();
                return ofSeconds;
            case (byte) 3:
                // Epoch seconds plus a nanosecond adjustment, normalised the same way as above.
                Instant ofEpochSecond = Instant.ofEpochSecond(values[0], values[1]);
                ofEpochSecond.getClass();
                return ofEpochSecond;
            case (byte) 4:
                LocalDate localDate = LocalDate.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]), Math.toIntExact(values[2]));
                localDate.getClass();
                return localDate;
            case (byte) 5:
                // hour, minute, second and nanosecond, in that order.
                LocalTime localTime = LocalTime.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]), Math.toIntExact(values[2]), Math.toIntExact(values[3]));
                localTime.getClass();
                return localTime;
            case (byte) 6:
                MonthDay monthDay = MonthDay.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]));
                monthDay.getClass();
                return monthDay;
            case (byte) 7:
                // years, months and days; a Period accepts negative parts and does not normalise
                // them.
                Period period = Period.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]), Math.toIntExact(values[2]));
                period.getClass();
                return period;
            default:
                // year, month, day, hour, minute, second. The month is zero-based, so 0 is
                // January. The calendar is lenient by default, so overflowing fields roll forward
                // instead of throwing. This branch covers kind 8 and every unlisted value.
                GregorianCalendar gregorianCalendar = new GregorianCalendar(Math.toIntExact(values[0]), Math.toIntExact(values[1]), Math.toIntExact(values[2]), Math.toIntExact(values[3]), Math.toIntExact(values[4]), Math.toIntExact(values[5]));
                gregorianCalendar.getClass();
                return gregorianCalendar;
        }
    }
}
