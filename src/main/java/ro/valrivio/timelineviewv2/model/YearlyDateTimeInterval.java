/*
 * Covers the calendar year around a moment, from its first day to its last, labelled by its number
 * alone.
 */
package ro.valrivio.timelineviewv2.model;

import android.content.res.Resources;

import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;

import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atBeginningOfDay;
import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atEndOfDay;

public class YearlyDateTimeInterval extends DateTimeInterval {

    public YearlyDateTimeInterval(ZonedDateTime dateTime) {
        super(atBeginningOfDay(dateTime.with(TemporalAdjusters.firstDayOfYear())),
            atEndOfDay(dateTime.with(TemporalAdjusters.lastDayOfYear())));
    }

    @Override
    public DateTimeInterval plus(int count) {
        // Starting from 1 January, plusYears has no 29 February to clamp, so each step lands on
        // the first day of the target year.
        return new YearlyDateTimeInterval(getFromDateTime().plusYears(count));
    }

    @Override
    public String toString(Resources resources) {
        // Plain digits, not formatted through the resource locale.
        return String.valueOf(getFromDateTime().getYear());
    }
}
