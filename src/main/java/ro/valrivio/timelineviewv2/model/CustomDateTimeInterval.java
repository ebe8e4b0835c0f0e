/*
 * An interval between two arbitrary instants. The constructor passes the two ends through min and
 * max before the base class stores them. toString shows both ends, date and time, in the locale
 * that locale(resources) returns, joined by " - ".
 */
package ro.valrivio.timelineviewv2.model;

import android.content.res.Resources;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.max;
import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.min;

public class CustomDateTimeInterval extends DateTimeInterval {

    public CustomDateTimeInterval(ZonedDateTime fromDateTime, ZonedDateTime toDateTime) {
        super(min(fromDateTime, toDateTime), max(fromDateTime, toDateTime));
    }

    @Override
    public String toString(Resources resources) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", locale(resources));
        return getFromDateTime().format(formatter) + " - " + getToDateTime().format(formatter);
    }
}
