/*
 * Serializable profile for one employee, with two descriptions and three ranked team roles, each
 * starting as an undefined role at zero percent.
 */
package ro.dradelin.agenda.model

import java.io.Serializable

class PressureProfile : Serializable {
    var id            : IntId<Employee>? = null
    var employeeId    : IntId<Employee>? = null
    var shortDescription: String = ""
    var longDescription:  String = ""

    var primaryTeamRole  : TeamRole = TeamRole()
    var secondaryTeamRole: TeamRole = TeamRole()
    var ternaryTeamRole  : TeamRole = TeamRole()

    var createdAt: Timestamp = Timestamp.nil
}
