package ro.valrivio.timelineviewv2;

import ro.valrivio.timelineviewv2.model.DateTimeInterval;

/**
 * Single-method callback that receives a DateTimeInterval, so a lambda can implement it.
 */
@FunctionalInterface
public interface OnDateTimeIntervalChangedListener {

    void invoke(DateTimeInterval dateTimeInterval);

}
