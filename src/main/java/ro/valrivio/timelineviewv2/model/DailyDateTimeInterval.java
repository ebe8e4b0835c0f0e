/*
 * Turns any moment into the calendar day that holds it, with bounds from atBeginningOfDay and
 * atEndOfDay. It labels that day relative to today in the shared default zone.
 */
package ro.valrivio.timelineviewv2.model;

import android.content.res.Resources;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import ro.valrivio.timelineviewv2.R;

import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atBeginningOfDay;
import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atEndOfDay;

public class DailyDateTimeInterval extends DateTimeInterval {

    public DailyDateTimeInterval(ZonedDateTime day) {
        super(atBeginningOfDay(day), atEndOfDay(day));
    }

    public static DailyDateTimeInterval today() {
        return new DailyDateTimeInterval(now());
    }

    @Override
    public DateTimeInterval plus(int count) {
        // Steps the stored start by count days and lets the constructor recompute both bounds, so
        // -1 gives the previous day.
        return new DailyDateTimeInterval(getFromDateTime().plusDays(count));
    }

    @Override
    public String toString(Resources resources) {
        // Compares local dates, so time of day plays no part. A start two dates ahead gives 2,
        // which matches none of the words below, so the formatted date is returned.
        long daysFromToday = ChronoUnit.DAYS.between(now().toLocalDate(), getFromDateTime().toLocalDate());
        if (daysFromToday == 0) {
            return resources.getString(R.string.today);
        } else if (daysFromToday == -1) {
            return resources.getString(R.string.yesterday);
        } else if (daysFromToday == 1) {
            return resources.getString(R.string.tomorrow);
        }
        return getFromDateTime().format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy", locale(resources)));
    }
}
