/*
 * Describes one away period of an employee: a name, an abbreviation, a display color and start and
 * end timestamps. dateTimeInterval turns the timestamps into a CustomDateTimeInterval. The nested
 * Color wraps an int color and suggests black or white text to match it.
 */
package ro.dradelin.agenda.model

import androidx.core.graphics.ColorUtils

import java.io.Serializable

import ro.valrivio.timelineviewv2.model.CustomDateTimeInterval

class EmployeeAwayStatus : Serializable {
    var employeeId: IntId<Employee>? = null
    var id: IntId<EmployeeAwayStatus>? = null
    var name: String = ""
    var abbreviation: String = ""
    var color: Color = Color.default()
    var startDateTime: Timestamp = Timestamp.nil
    var endDateTime: Timestamp = Timestamp.nil

    /**
     * Private constructor: instances come only from default() or fromInt().
     */
    class Color private constructor(private val value: Int) : Serializable {
        fun toInt(): Int {
            return value
        }

        fun suggestedTextColor(): Color {
            // calculateLuminance returns relative luminance from 0 to 1. The default black has
            // luminance 0, so it gets white text, and pure white gets black.
            val luminance = ColorUtils.calculateLuminance(this.toInt())
            // white text on dark colors, black text on light colors
            return if (luminance < 0.5) Color(android.graphics.Color.WHITE) else Color(android.graphics.Color.BLACK)
        }

        companion object {
            fun default(): Color {
                return Color(android.graphics.Color.BLACK)
            }

            fun fromInt(value: Int): Color {
                return Color(value)
            }
        }
    }

    val dateTimeInterval: CustomDateTimeInterval
        get() {
            // Builds a new interval on every access from both timestamps' toDateTime() values.
            return CustomDateTimeInterval(startDateTime.toDateTime(), endDateTime.toDateTime())
        }
}
