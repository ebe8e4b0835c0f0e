package ro.dradelin.agenda.model

import java.io.Serializable

/**
 * The percentage defaults to 0, and no range is enforced here.
 */
data class TeamRole(  // note that a "team role" is not the same as a "job role"
    var type      : TeamRoleType = TeamRoleType.Undefined,
    var percentage: Float = 0F
): Serializable
