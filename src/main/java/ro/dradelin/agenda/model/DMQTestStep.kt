/*
 * Serializable step with a name and two float values that default to zero.
 */
package ro.dradelin.agenda.model

import java.io.Serializable

class DMQTestStep : Serializable {
    var dmq: Float = 0f
    var iq: Float = 0f
    var name: String = ""
}
