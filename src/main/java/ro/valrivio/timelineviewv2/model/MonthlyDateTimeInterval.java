/*
 * Covers the calendar month around a moment, from its first day to its last, labelled with the
 * month name and the year.
 */
package ro.valrivio.timelineviewv2.model;

import android.content.res.Resources;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atBeginningOfDay;
import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atEndOfDay;

public class MonthlyDateTimeInterval extends DateTimeInterval {

    public MonthlyDateTimeInterval(ZonedDateTime dateTime) {
        super(atBeginningOfDay(dateTime.with(TemporalAdjusters.firstDayOfMonth())),
            atEndOfDay(dateTime.with(TemporalAdjusters.lastDayOfMonth())));
    }

    public static MonthlyDateTimeInterval aroundToday() {
        return new MonthlyDateTimeInterval(now());
    }

    @Override
    public DateTimeInterval plus(int count) {
        // The start sits on day 1, which every month has, so plusMonths lands on the 1st of the
        // target month without clamping. The constructor then recomputes that month's last day, 30
        // or 31 for instance.
        return new MonthlyDateTimeInterval(getFromDateTime().plusMonths(count));
    }

    @Override
    public String toString(Resources resources) {
        // LLLL is the standalone full month name, the form a locale uses without a day beside it.
        return getFromDateTime().format(DateTimeFormatter.ofPattern("LLLL yyyy", locale(resources)));
    }
}
