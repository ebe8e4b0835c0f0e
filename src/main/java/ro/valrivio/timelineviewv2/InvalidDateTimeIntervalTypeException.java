/*
 * Unchecked exception whose package-private constructor lets only this package throw it.
 */
package ro.valrivio.timelineviewv2;

public class InvalidDateTimeIntervalTypeException extends RuntimeException {

    InvalidDateTimeIntervalTypeException(String message) {
        super(message);
    }

}
