/*
 * Covers the Monday-to-Sunday week around a moment, whatever the locale's first weekday, and
 * labels it as a day-month range.
 */
package ro.valrivio.timelineviewv2.model;

import android.content.res.Resources;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atBeginningOfDay;
import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atEndOfDay;

public class WeeklyDateTimeInterval extends DateTimeInterval {

    public WeeklyDateTimeInterval(ZonedDateTime dateTime) {
        // A Wednesday gives the Monday two days before and the Sunday four days after. A Monday or
        // a Sunday stays put on its own side.
        super(atBeginningOfDay(dateTime.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))),
            atEndOfDay(dateTime.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))));
    }

    @Override
    public DateTimeInterval plus(int count) {
        return new WeeklyDateTimeInterval(getFromDateTime().plusWeeks(count));
    }

    @Override
    public String toString(Resources resources) {
        // The year comes only from the Sunday, so a week running across the new year shows the
        // later year alone.
        return getFromDateTime().format(DateTimeFormatter.ofPattern("d MMM", locale(resources)))
            + " - " + getToDateTime().format(DateTimeFormatter.ofPattern("d MMM yyyy", locale(resources)));
    }
}
