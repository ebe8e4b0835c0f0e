/*
 * Serializable holder for nothing but a nullable DMQTestFile id.
 */
package ro.dradelin.agenda.model

import java.io.Serializable

class DMQTestFile : Serializable {
    var id: IntId<DMQTestFile>? = null
}
