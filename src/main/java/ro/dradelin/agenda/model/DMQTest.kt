/*
 * Serializable record of one test for an employee: an ordered list of steps, attached file ids and
 * a creation time.
 */
package ro.dradelin.agenda.model

import java.io.Serializable

class DMQTest : Serializable {
    var employeeId: IntId<Employee>? = null
    var id: IntId<DMQTest>? = null
    var steps: List<DMQTestStep> = listOf()
    var fileIds: List<IntId<DMQTestFile>> = listOf()
    var createdAt: Timestamp = Timestamp.nil
}
