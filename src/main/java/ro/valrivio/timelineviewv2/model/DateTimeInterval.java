/*
 * Each interval holds a fixed start and end. A process-wide zone feeds every now() call, and the
 * labels share one locale lookup. Subclasses set their bounds in their constructors and move to
 * neighbouring intervals through plus.
 */
package ro.valrivio.timelineviewv2.model;

import android.content.res.Resources;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Locale;

public abstract class DateTimeInterval {

    /**
     * Static and mutable: changing it through setDefaultTimezone shifts today(), aroundToday() and
     * the relative day labels for every later call.
     */
    private static ZoneId defaultTimezone = ZoneId.systemDefault();

    private final ZonedDateTime fromDateTime;
    private final ZonedDateTime toDateTime;

    protected DateTimeInterval(ZonedDateTime fromDateTime, ZonedDateTime toDateTime) {
        this.fromDateTime = fromDateTime;
        this.toDateTime = toDateTime;
    }

    public static void setDefaultTimezone(ZoneId timezone) {
        defaultTimezone = timezone;
    }

    public static ZonedDateTime now() {
        return ZonedDateTime.now(defaultTimezone);
    }

    public ZonedDateTime getFromDateTime() {
        return fromDateTime;
    }

    public ZonedDateTime getToDateTime() {
        return toDateTime;
    }

    /**
     * The interval of the same type, count steps away; null when the type has no neighbours.
     */
    public DateTimeInterval plus(int count) {
        return count == 0 ? this : null;
    }

    public abstract String toString(Resources resources);

    protected static Locale locale(Resources resources) {
        // Takes the first locale in the configuration's list, the top preference.
        return resources.getConfiguration().getLocales().get(0);
    }
}
