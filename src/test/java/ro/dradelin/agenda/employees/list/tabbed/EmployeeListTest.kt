/*
 * Robolectric tests drive the tabbed employee list end to end. Each UI test logs a user in through
 * TestHost, starts the list activity, selects a pager tab and turns the recycler adapter's items
 * back into plain strings. Headers render as "# depot" and employees as their full name plus an
 * optional away-status abbreviation, so a whole list can be compared with one assertEquals.
 * Filtering and loading finish asynchronously, so assertRows polls before it asserts. The last two
 * tests call EmployeeFilter.toPredicate directly, first on hand-built employees and then on the
 * synced database.
 */
package ro.dradelin.agenda.employees.list.tabbed

import android.app.AlertDialog
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.employees.details.EmployeeDetailsActivity
import ro.dradelin.agenda.employees.list.DepotStickyHeader
import ro.dradelin.agenda.employees.list.EmployeeWithAwayStatus
import ro.dradelin.agenda.model.Country
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeFilter
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.utils.mvp.tabbed.EnumPagerAdapter
import ro.garlanix.declarativeadapterkt.DeclarativeAdapter

@RunWith(RobolectricTestRunner::class)
class EmployeeListTest {
    @Before
    fun setUp() = TestHost.setUp()

    /**
     * Logs in before starting the activity because the list is built from that user's data; the
     * defaults are the account most tests expect.
     */
    private fun openList(user: String = "ana.popescu", password: String = "ana-parola"): TabbedEmployeesListActivity {
        TestHost.logIn(user, password)
        return TestHost.start(TabbedEmployeesListActivity::class.java).get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun TabbedEmployeesListActivity.tab(tab: TabbedEmployeesListPagerTab): TabbedEmployeesListFragment {
        val adapter = binding.viewPager.adapter as EnumPagerAdapter<TabbedEmployeesListPagerTab>
        binding.viewPager.currentItem = adapter.indexOfTab(tab)
        return adapter.get(tab) as TabbedEmployeesListFragment
    }

    /**
     * Flattens adapter items into comparable strings. A DepotStickyHeader becomes "# " plus the
     * depot name. An employee becomes the full name, plus a space and the abbreviation when an
     * away status exists, so a vacation yields "<name> VAC". Any other item falls back to
     * toString, so it still appears in a failing diff.
     */
    private fun rows(list: TabbedEmployeesListFragment) =
        (list.recyclerView!!.adapter as DeclarativeAdapter).items.map {
            when (it) {
                is DepotStickyHeader -> "# " + it.depot.name
                is EmployeeWithAwayStatus -> it.employee.fullName + (it.awayStatus?.let { s -> " " + s.abbreviation } ?: "")
                else -> it.toString()
            }
        }

    private fun assertRows(expected: List<String>, list: TabbedEmployeesListFragment) {
        // Polls for up to 10 seconds until the rows match. runCatching swallows a timeout from
        // idleUntil, so the next assertEquals reports the actual rows instead of a bare timeout.
        runCatching { TestHost.idleUntil(10_000) { rows(list) == expected } }
        assertEquals(expected, rows(list))
    }

    /**
     * Collects the text of every TextView under root in the order TestHost.views yields them; the
     * menu checks rely on that order.
     */
    private fun texts(root: View) = TestHost.views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Finds the laid-out cell whose name label equals name; first throws NoSuchElementException
     * when no such cell is rendered.
     */
    private fun cell(list: TabbedEmployeesListFragment, name: String) =
        TestHost.views(list.recyclerView!!).filterIsInstance<TabbedEmployeesListCellView>()
            .first { it.binding.nameAndSurnameLabel.text == name }

    /**
     * Clicks the list item whose adapter toString equals text exactly; first throws when no item
     * has that label.
     */
    private fun AlertDialog.clickItem(text: String) =
        shadowOf(this).clickOnItem((0 until listView.adapter.count).first { listView.adapter.getItem(it).toString() == text })

    /**
     * Opens the filter menu and picks the entry named item. It returns the sub-dialog that choice
     * opened, which is then the latest AlertDialog.
     */
    private fun openFilter(activity: TabbedEmployeesListActivity, item: String): AlertDialog {
        shadowOf(activity).clickMenuItem(R.id.filterButton)
        ShadowAlertDialog.getLatestAlertDialog().clickItem(item)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * The toolbar's ImageButton opens the main menu as a dialog. Idling the main looper lets the
     * dialog show before its decor view is returned for text checks.
     */
    private fun openMenu(activity: TabbedEmployeesListActivity): View {
        TestHost.views(activity.toolbar!!).first { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /**
     * Expected rows of the AllCountries tab for the default login. Depots appear in a fixed order,
     * with employees under each in first-name order; only those with an away status carry an
     * abbreviation.
     */
    private val everyActiveEmployee = listOf(
        "# Bucharest Headquarters", "Ana Popescu", "Elena Dumitrescu VAC", "Mihai Ionescu",
        "# Cluj-Napoca", "Andrei Stan", "Ion Vasile",
        "# Constanta Port", "Cristina Marin", "Radu Georgescu SL",
        "# Sofia", "Dimitar Petrov", "Maria Georgieva",
        "# Varna", "Nikolay Ivanov BT",
        "# Balti", "Olga Ceban TR",
        "# Chisinau", "Victor Rusu")

    @Test
    fun tabsListActiveEmployeesUnderOrderedDepotsAndCellsOpenDetailsAndGallery() {
        val activity = openList()
        val all = activity.tab(TabbedEmployeesListPagerTab.AllCountries)
        assertRows(everyActiveEmployee, all)

        // A cell for an employee with an away status shows the status label; a cell without one
        // hides it with GONE.
        val elena = cell(all, "Elena Dumitrescu")
        assertEquals("HR Specialist", elena.binding.functionLabel.text)
        assertEquals("+40 700 000 003", elena.binding.phoneNumberLabel.text)
        assertEquals(View.VISIBLE, elena.binding.awayStatusLabel.visibility)
        assertEquals(View.GONE, cell(all, "Ana Popescu").binding.awayStatusLabel.visibility)
        // Tapping the cell starts EmployeeDetailsActivity with the Employee as a Serializable
        // extra under "employee". Tapping the picture starts the gallery's full-screen viewer
        // instead.
        elena.binding.cell.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(EmployeeDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Elena", details.getSerializableExtra("employee", Employee::class.java)!!.firstName)
        elena.binding.profilePictureImageView.performClick()
        assertEquals("ro.dradelin.picturegallery.fullscreen.ViewSingleImageActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        // The Bulgaria tab keeps only that country's depots, here two with their employees.
        assertRows(listOf("# Sofia", "Dimitar Petrov", "Maria Georgieva", "# Varna", "Nikolay Ivanov BT"),
            activity.tab(TabbedEmployeesListPagerTab.Bulgaria))
    }

    @Test
    fun searchKeepsEmployeesMatchingEveryWordByNameOrPhoneDigits() {
        val all = openList().tab(TabbedEmployeesListPagerTab.AllCountries)
        assertRows(everyActiveEmployee, all)
        val search = all.binding.searchView.binding.searchEditText

        // Case and surrounding spaces are ignored, so "  POP " still matches one surname.
        search.setText("  POP ")
        assertRows(listOf("# Bucharest Headquarters", "Ana Popescu"), all)
        // Word order and punctuation do not matter, but every word must match, so "Popescu, Ana"
        // finds the same single row.
        search.setText("Popescu, Ana")
        assertRows(listOf("# Bucharest Headquarters", "Ana Popescu"), all)
        // A phone number typed with a plus sign and spaces matches by its digits.
        search.setText("+373 700 000 012")
        assertRows(listOf("# Balti", "Olga Ceban TR"), all)
        search.setText("")
        assertRows(everyActiveEmployee, all)
    }

    @Test
    fun filterDialogNarrowsByAwayStatusAndDepartmentAndResets() {
        val activity = openList()
        val all = activity.tab(TabbedEmployeesListPagerTab.AllCountries)
        assertRows(everyActiveEmployee, all)

        // Choosing two away statuses keeps employees with either of them. Depots left without
        // employees disappear along with their header.
        openFilter(activity, "Away status").apply {
            clickItem("Vacation")
            clickItem("Sick leave")
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertRows(listOf("# Bucharest Headquarters", "Elena Dumitrescu VAC", "# Constanta Port", "Radu Georgescu SL"), all)

        // The department filter combines with the active away-status filter, so only the employee
        // matching both remains.
        openFilter(activity, "Department").apply {
            clickItem("Service")
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertRows(listOf("# Constanta Port", "Radu Georgescu SL"), all)

        // Reset filters clears both criteria at once; the dialog returned by openFilter is not
        // used.
        openFilter(activity, "Reset filters")
        assertRows(everyActiveEmployee, all)

        // With a search that matches nobody, the filter menu's entry at index 1 is disabled while
        // the one at index 0 stays enabled.
        all.binding.searchView.binding.searchEditText.setText("nobody")
        assertRows(emptyList(), all)
        shadowOf(activity).clickMenuItem(R.id.filterButton)
        val departmentItem = ShadowAlertDialog.getLatestAlertDialog().listView.adapter
        assertFalse(departmentItem.isEnabled(1))
        assertTrue(departmentItem.isEnabled(0))
    }

    @Test
    fun mainMenuFollowsTheOrderingAndOpensTheGreyedPreviousEmployees() {
        val activity = openList()
        // Entry order under the default ordering. The menu's first two texts are the user's name
        // and a department / function line, and the remaining entries follow after them.
        val entries = listOf("Save the contacts to the phone's agenda", "Previous employees",
            "My 100 euro picture / I want to save lives", "Settings", "Log out")
        assertEquals(listOf("Ana Popescu", "IT / Software Developer") + entries, texts(openMenu(activity)))
        ShadowDialog.getLatestDialog().dismiss()

        // Switching the preference to Alphabetical takes effect the next time the menu opens,
        // without restarting the activity.
        App.preferences.mainBottomSheetMenuOrdering = MainBottomSheetMenu.Ordering.Alphabetical
        val menu = openMenu(activity)
        assertEquals(entries.sorted(), texts(menu).drop(2))
        TestHost.views(menu).filterIsInstance<TextView>().first { it.text == "Previous employees" }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PreviousEmployeesListActivity::class.java.name, started.component!!.className)

        // The started intent is replayed into a real PreviousEmployeesListActivity. That activity
        // must host exactly one list fragment, or single() throws.
        val previous = TestHost.start(PreviousEmployeesListActivity::class.java, started).get()
        val list = previous.supportFragmentManager.fragments.filterIsInstance<TabbedEmployeesListFragment>().single()
        assertRows(listOf("# Cluj-Napoca", "Gheorghe Lupu", "# Varna", "Petya Koleva"), list)
        // Former employees are drawn with a gray name.
        assertEquals(Color.GRAY, cell(list, "Gheorghe Lupu").binding.nameAndSurnameLabel.currentTextColor)
    }

    @Test
    fun previousEmployeesEntryNeedsTheRight() {
        // This user lacks the previous-employees right, so that entry is absent and the others
        // keep their order.
        val activity = openList("maria.georgieva", "maria-parola")
        assertEquals(listOf("Maria Georgieva", "Sales / Sales Manager", "Save the contacts to the phone's agenda",
            "My 100 euro picture / I want to save lives", "Settings", "Log out"), texts(openMenu(activity)))
    }

    /**
     * Builds an Employee with only the fields the filter reads. born is an ISO date turned into
     * epoch seconds at midnight in Europe/Bucharest; no date gives Timestamp.nil.
     */
    private fun employee(id: Int, first: String, last: String, mobile: String = "", born: String? = null,
                         department: String = "", depot: Int = 1, left: Boolean = false) = Employee().apply {
        this.id = IntId(id)
        firstName = first
        lastName = last
        mobilePhoneNumber = mobile
        birthDate = born?.let { Timestamp(LocalDate.parse(it).atStartOfDay(ZoneId.of("Europe/Bucharest")).toEpochSecond()) } ?: Timestamp.nil
        departmentName = department
        depotId = IntId(depot)
        isPreviousEmployee = left
    }

    @Test
    fun filterRulesForSearchBirthdayDepartmentAndPreviousEmployees() {
        val ana = employee(1, "Ana", "Popescu", "+40 700 000 001", "1990-04-12", "IT")
        val ion = employee(5, "Ion", "Vasile", "+40 700 000 005", "1993-09-09", "Service")
        val nobody = employee(20, "No", "Birthday", department = "IT")
        val gone = employee(13, "Gheorghe", "Lupu", "+40 700 000 013", "1975-04-12", "Service", left = true)
        val everyone = listOf(ana, ion, nobody, gone)
        // Returns the first names of matching employees, in list order.
        fun matching(filter: EmployeeFilter) = everyone.filter(filter.toPredicate()).map { it.firstName }

        assertEquals(listOf("Ana"), matching(EmployeeFilter(search = "ana pop")))
        // Every search word must match the same employee, so words taken from two different people
        // match nobody.
        assertEquals(listOf<String>(), matching(EmployeeFilter(search = "ana vasile")))
        // Search digits are matched against the phone's digits, so 0700000001 is found inside "+40
        // 700 000 001" (digits 40700000001).
        assertEquals(listOf("Ana"), matching(EmployeeFilter(search = "0700000001")))
        // A default filter excludes previous employees but keeps people without a birth date.
        assertEquals(listOf("Ana", "Ion", "No"), matching(EmployeeFilter()))
        assertEquals(listOf("Gheorghe"), matching(EmployeeFilter(isPreviousEmployee = true)))
        // Birthdays compare month and day only: 12 April 2026 matches a birth date of 12 April
        // 1990. The former employee also born on 12 April is still excluded, because the default
        // filter drops previous employees.
        assertEquals(listOf("Ana"), matching(EmployeeFilter(birthDate = LocalDate.of(2026, 4, 12))))
        assertEquals(listOf<String>(), matching(EmployeeFilter(birthDate = LocalDate.of(2026, 1, 1))))
        // departmentNames keeps employees in any listed department; a listed name with no
        // employees, here Sales, adds nothing.
        assertEquals(listOf("Ana", "No"), matching(EmployeeFilter(departmentNames = listOf("IT", "Sales"))))
    }

    @Test
    fun filterRulesForCountryAndAwayStatusReadTheSyncedDepotsAndStatuses() {
        // The country and away-status filters look up depots and statuses in the database, so a
        // login with its sync must come first.
        TestHost.logIn()
        val employees = App.database.employeeDao().getAllIncludingThoseWhoLeft()
        fun matching(filter: EmployeeFilter) = employees.filter(filter.toPredicate()).map { it.firstName }.sorted()

        assertEquals(listOf("Dimitar", "Maria", "Nikolay"), matching(EmployeeFilter(country = Country.Bulgaria)))
        assertEquals(listOf("Elena"), matching(EmployeeFilter(awayStatusNames = listOf("Vacation"))))
        // The cast lets a null into the name list, and null selects employees without any away
        // status. Together with Training, this keeps everyone without a status plus the one shown
        // as TR; previous employees stay excluded by default.
        @Suppress("UNCHECKED_CAST")
        val noneOrTraining = listOf(null, "Training") as List<String>
        assertEquals(listOf("Ana", "Andrei", "Cristina", "Dimitar", "Ion", "Maria", "Mihai", "Olga", "Victor"),
            matching(EmployeeFilter(awayStatusNames = noneOrTraining)))
    }
}
