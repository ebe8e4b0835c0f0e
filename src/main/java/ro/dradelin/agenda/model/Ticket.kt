/*
 * Serializable ticket with subject, message, an optional priority and a flag for screenshot
 * feedback; id and priority stay null until set.
 */
package ro.dradelin.agenda.model

import android.content.Context
import java.io.Serializable
import ro.dradelin.agenda.R

class Ticket: Serializable {
    var  id            : IntId<Ticket>? = null
    var priority       : Priority? = null
    var subject        : String = ""
    var message        : String = ""
    var isFromScreenshotFeedback: Boolean = false


    /**
     * Each priority carries a fixed code: Urgent is 1 and Normal is 2.
     */
    enum class Priority (val code: Int) {
        Normal(2),
        Urgent(1),
        ;

        //region Public methods
        fun toString(context: Context): String {
            return when (this) {
                Normal ->context.getString(R.string.normal)
                Urgent ->context.getString(R.string.urgent)
            }
        }
        //endregion
    }
}
