/*
 * Serializable employee record. Ids link it to a depot and to a direct boss who is also an
 * Employee. Strings default to empty and dates to Timestamp.nil.
 */
package ro.dradelin.agenda.model

import java.io.Serializable

class Employee : Serializable {
    var depotId: IntId<Depot>? = null
    var directBossId: IntId<Employee>? = null
    var id: IntId<Employee>? = null
    var isAutoTrackedWithGPS: Boolean = false
    var isManager: Boolean = false
    var isPreviousEmployee: Boolean = false
    var firstName: String = ""
    var lastName: String = ""
    var birthDate: Timestamp = Timestamp.nil
    var phoneNumber: String = ""
    var mobilePhoneNumber: String = ""
    var personalMobilePhoneNumber: String = ""
    var emailAddress: String = ""
    var employmentDate: Timestamp = Timestamp.nil
    var resignationDate: Timestamp = Timestamp.nil
    var departmentName: String = ""
    var functionName: String = ""
    var autoRegistrationNumber = ""

    val fullName: String get() {
        // Joins the names with one space, so an employee with both names empty gets a single
        // space.
        return "$firstName $lastName"
    }
}
