/*
 * A fixed span labelled as all time. It inherits the base plus, so stepping by anything but 0
 * yields null.
 */
package ro.valrivio.timelineviewv2.model;

import android.content.res.Resources;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import ro.valrivio.timelineviewv2.R;

import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atBeginningOfDay;
import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atEndOfDay;

public class InfiniteDateTimeInterval extends DateTimeInterval {

    public InfiniteDateTimeInterval() {
        // with replaces only the date and keeps now's time and zone; the day bounds are applied
        // after that.
        super(atBeginningOfDay(now().with(LocalDate.of(1970, 1, 1))),
            atEndOfDay(now().with(LocalDate.of(9999, 12, 31))));
    }

    @Override
    public String toString(Resources resources) {
        return resources.getString(R.string.all_time);
    }
}
