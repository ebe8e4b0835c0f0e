/*
 * Turns a set of optional employee criteria into one test on an Employee, for filtering a list.
 * toPredicate collects one predicate per criterion that is set, and mergedWithAnd combines them
 * into the single function it returns. The country and away-status criteria query App.database
 * once, when toPredicate is called, and their predicates then reuse those results for every
 * employee.
 */
package ro.dradelin.agenda.model

import ro.dradelin.agenda.App
import ro.dradelin.agenda.utils.functional_utils.mergedWithAnd
import ro.dradelin.agenda.utils.functional_utils.yieldListOf
import java.io.Serializable
import java.time.LocalDate

data class EmployeeFilter(
    val search: String? = null,
    val country: Country? = null,
    val phoneNumber: String? = null,
    val birthDate: LocalDate? = null,
    val awayStatusNames: List<String> = emptyList(),
    val departmentNames: List<String> = emptyList(),
    val isPreviousEmployee: Boolean = false,
) : Serializable {
    fun toPredicate(): (Employee) -> Boolean {
        return yieldListOf<(Employee) -> Boolean> {
            // Keeps only digits, so "+40 721-123" becomes "40721123" and phone numbers compare
            // without spaces, signs or dashes.
            val regex = "[^0-9]".toRegex()

            fun sanitizedPhoneNumber(s: String) = s.replace(regex, "")

            fun LocalDate.isOnTheSameDayAndMonthAs(other: LocalDate) =
                dayOfMonth == other.dayOfMonth && monthValue == other.monthValue

            // A word is a run of letters and digits, so "Ion Pop" and "Ion-Pop," both give the
            // words "ion" and "pop".
            val searchWordRegex = "[A-Za-z0-9]+".toRegex()

            if (search != null) {
                // Each search word gets its own predicate, so a search of "Pop 0721" needs "pop"
                // in a name and "0721" in a phone number or a name.
                searchWordRegex.findAll(search)
                    .map { it.value.lowercase() }
                    .forEachYield { searchWord ->
                        { employee: Employee ->
                            sanitizedPhoneNumber(employee.phoneNumber).contains(searchWord) ||
                                    sanitizedPhoneNumber(employee.mobilePhoneNumber).contains(searchWord) ||
                                    sanitizedPhoneNumber(employee.personalMobilePhoneNumber).contains(searchWord) ||
                                    employee.firstName.lowercase().contains(searchWord) ||
                                    employee.lastName.lowercase().contains(searchWord)
                        }
                    }
            }

            if (country != null) {
                // The depot list is fetched once here; each employee is then kept only if its
                // depotId is the id of one of these depots.
                val allCountryDepots = App.database.depotDao().getAllInCountry(country)
                yield { allCountryDepots.map { it.id }.contains(it.depotId) }
            }

            if (phoneNumber != null) {
                val sanitizedFilterNumber = sanitizedPhoneNumber(phoneNumber)
                yield {
                    // The length test uses the raw filter text, not the digits alone, so "0721 12"
                    // passes it and "07211" does not; the stored number then only has to end with
                    // the filter digits.
                    phoneNumber.length >= 7 && (
                            sanitizedPhoneNumber(it.phoneNumber).endsWith(sanitizedFilterNumber) ||
                                    sanitizedPhoneNumber(it.mobilePhoneNumber).endsWith(sanitizedFilterNumber) ||
                                    sanitizedPhoneNumber(it.personalMobilePhoneNumber).endsWith(sanitizedFilterNumber))
                }
            }

            if (birthDate != null) {
                yield {
                    // Only day and month are compared, so any birth year matches; an employee
                    // whose birthDate is Timestamp.nil never matches.
                    it.birthDate != Timestamp.nil &&
                            it.birthDate.toDateTime().toLocalDate().isOnTheSameDayAndMonthAs(birthDate)
                }
            }

            if (awayStatusNames.isNotEmpty()) {
                val currentEmployeeAwayStatuses = App.database.employeeAwayStatusDao().getAll()
                // Maps each employee id to the first away status found for it, or null if it has
                // none.
                val employeesWithState = App.database.employeeDao().getAll().associate { employee ->
                    employee.id!! to currentEmployeeAwayStatuses.find { awayStatus ->
                        awayStatus.employeeId == employee.id
                    }
                }
                // An employee with no away status gives a null name, so it never matches.
                yield { awayStatusNames.contains(employeesWithState[it.id!!]?.name) }
            }

            if (departmentNames.isNotEmpty()) {
                yield { departmentNames.contains(it.departmentName) }
            }

            // One of these two predicates is always added, so every filter also checks
            // isPreviousEmployee.
            if (isPreviousEmployee) {
                yield { it.isPreviousEmployee }
            } else {
                yield { !it.isPreviousEmployee }
            }
        }.mergedWithAnd()
    }
}
