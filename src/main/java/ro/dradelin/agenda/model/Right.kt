/*
 * Lists viewing permissions, each tied to a text code that toString returns in place of the
 * constant name.
 */
package ro.dradelin.agenda.model

enum class Right (private val id: String) {
    /**
     * Undefined carries a dash, not a permission code.
     */
    Undefined("-"),
    ToViewPreviousEmployees  ("show_previous_employees"),
    ToViewDMQTests           ("show_dmq_tests"),
    ToViewPressureProfiles   ("show_pressure_profiles"),
    ToViewEmployeeAuto       ("show_employee_auto"),
    ToViewEmployeeBirthday   ("show_employee_birthday"),
    ToViewEmploymentDate     ("show_employment_date"),
    ToViewPersonalPhoneNumber("show_personal_phone_number");

    override fun toString(): String = id
}
