/*
 * Robolectric tests of the employee details screen and the location map. They check which fields
 * show for users with and without rights, and the intents the contact, file and manager buttons
 * hand to other apps. They also cover the choice among several DMQ files, saving to the phone
 * contacts, and the map's markers and camera. The helpers open details through the app's router
 * and collect the next started intent. Earlier intents are drained first, so each check sees only
 * its own click.
 */
package ro.dradelin.agenda.employees.details

import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.agenda.utils.mvp.LoadingView

@RunWith(RobolectricTestRunner::class)
class EmployeeDetailsTest {
    @Before
    fun setUp() = TestHost.setUp()

    /**
     * Searches a list that also holds employees who left, so one with a resignation date can be
     * opened. single fails unless exactly one id matches.
     */
    private fun employee(id: Int) = App.database.employeeDao().getAllIncludingThoseWhoLeft().single { it.id!!.value == id }

    private fun open(id: Int) = TestHost.start(EmployeeDetailsActivity::class.java,
        ActivityRouter.createEmployeeDetailsActivityIntent(App.context, employee(id))).get()
        .also { while (shadowOf(it).nextStartedActivity != null) Unit }

    private fun EmployeeDetailsActivity.awaitStarted(): Intent {
        // Polls with peek, which leaves the intent queued, then takes the intent off the queue
        // once one is there.
        TestHost.idleUntil { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    private fun EmployeeDetailsActivity.clickAndGet(view: View): Intent {
        view.performClick()
        return awaitStarted()
    }

    private fun assertShown(vararg views: View) = views.forEach { assertEquals(View.VISIBLE, it.visibility) }
    /**
     * Hidden means GONE, not INVISIBLE, so the layout gives these views no space.
     */
    private fun assertHidden(vararg views: View) = views.forEach { assertEquals(View.GONE, it.visibility) }

    @Test
    fun detailsShowWhatTheRightsAllowAndHandContactsAndTheDmqFileToOtherApps() {
        TestHost.logIn()
        val details = open(5)
        with(details.binding) {
            assertEquals("Ion Vasile", nameAndSurnameLabel.text.toString())
            assertEquals("Cluj-Napoca / RO", depotAndCountryLabel.text.toString())
            assertEquals("Service / Service Technician", departmentAndFunctionLabel.text.toString())
            assertEquals("Pressure profile (22.01.2024)", pressureProfileTitleLabel.text.toString())
            assertEquals("Practical doer", pressureProfileDescriptionLabel.text.toString())
            // Clicking the short profile label swaps in the full description.
            pressureProfileDescriptionLabel.performClick()
            assertEquals("Turns plans into work and keeps going steadily under stress.", pressureProfileDescriptionLabel.text.toString())
            assertEquals("Dominance: IQ 6.0 DMQ 5.0\nSubmission: IQ 6.0 DMQ 6.5\nWarmth: IQ 8.0 DMQ 7.0", dmqTestStepsLabel.text.toString())
            assertEquals("CJ 12 ABC", autoRegistrationNumberLabel.text.toString())
            assertTrue(employmentDateLabel.text.startsWith("19.03.2018 ("))
            assertTrue(birthdayLabel.text.startsWith("09.09.1993 ("))
            assertShown(personalMobilePhoneNumberView, locationMapButton)
            assertHidden(resignationDateContainer, awayStatusNameLabel)

            // Each contact button starts an intent whose data URI carries its own scheme: tel,
            // then smsto with ACTION_SENDTO, then a messaging link, then mailto.
            assertEquals("tel:+40 21 000 0105", details.clickAndGet(phoneNumberView.binding.callButton).dataString)
            details.clickAndGet(mobilePhoneNumberView.binding.sendSmsMessageButton).let {
                assertEquals(Intent.ACTION_SENDTO, it.action)
                assertEquals("smsto:+40 700 000 005", it.dataString)
            }
            assertEquals("https://api.whatsapp.com/send?phone=+40 711 000 005",
                details.clickAndGet(personalMobilePhoneNumberView.binding.sendWhatsappMessageButton).dataString)
            assertEquals("mailto:ion.vasile@company.example", details.clickAndGet(emailAddressView.binding.sendEmailButton).dataString)

            // The file is served as a PDF through the app's content provider. Reading the stream
            // back and finding the %PDF header shows real file bytes stand behind the URI.
            val file = details.clickAndGet(downloadDMQTestFileButton)
            assertEquals("application/pdf", file.type)
            assertTrue(file.dataString!!.startsWith("content://ro.dradelin.agenda.provider/"))
            assertTrue(App.context.contentResolver.openInputStream(file.data!!)!!.use { String(it.readBytes()) }.startsWith("%PDF"))

            assertEquals("Andrei Stan", directManagerLabel.text.toString())
            // The manager button passes the manager as a serialisable Employee extra.
            assertEquals("Andrei", details.clickAndGet(directManagerProfileButton).getSerializableExtra("employee", Employee::class.java)!!.firstName)
        }

        // Employee 13 has left, so the resignation row is shown with its date.
        with(open(13).binding) {
            assertShown(resignationDateContainer)
            assertTrue(resignationDateLabel.text.startsWith("30.06.2023 ("))
        }
    }

    @Test
    fun withoutRightsOnlyContactsBirthdayAndAwayStatusShow() {
        // This user lacks the rights the first test's user has, so the protected sections are GONE
        // while contacts and birthday stay.
        TestHost.logIn("ion.vasile", "ion-parola")
        with(open(5).binding) {
            assertHidden(pressureProfileContainer, dmqTestContainer, autoContainer, employmentDateContainer,
                personalMobilePhoneNumberView, awayStatusNameLabel)
            assertShown(birthdayContainer, mobilePhoneNumberView, emailAddressView)
        }
        with(open(3).binding) {
            // Employee 3 is away, so the status shows its abbreviation, its full name and its
            // interval.
            assertEquals("VAC", awayStatusAbbreviationLabel.text.toString())
            assertEquals("Vacation", awayStatusNameLabel.text.toString())
            assertShown(awayStatusIntervalLabel)
        }
    }

    @Test
    fun severalDmqFilesAreOfferedAndTheChosenOneIsOpened() {
        TestHost.logIn()
        val details = open(1)
        details.binding.downloadDMQTestFileButton.performClick()
        val choice = ShadowAlertDialog.getLatestAlertDialog()
        // Lists the adapter's items in order; index 1 below picks the second file.
        assertEquals(listOf("File 1", "File 2"), (0 until choice.listView.adapter.count).map { choice.listView.adapter.getItem(it).toString() })
        shadowOf(choice).clickOnItem(1)
        // The space in the file name arrives percent-encoded, so "DMQ 2.pdf" appears as
        // DMQ%202.pdf.
        assertTrue(details.awaitStarted().dataString!!.endsWith("DMQ%202.pdf"))
    }

    @Test
    fun saveToAgendaSendsTheEmployeeWithThePhotoToTheContactsApp() {
        TestHost.logIn()
        val details = open(5)
        // Fires the menu item directly through the shadow instead of opening the menu.
        shadowOf(details).clickMenuItem(R.id.saveToAgendaButton)
        val intent = details.awaitStarted()
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, intent.action)
        assertEquals("Ion Vasile", intent.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("+40 700 000 005", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        assertEquals("+40 711 000 005", intent.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE))
        assertEquals("ion.vasile@company.example", intent.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
        assertEquals("Northwind SRL / Cluj-Napoca", intent.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
        assertEquals("Service / Service Technician", intent.getStringExtra(ContactsContract.Intents.Insert.JOB_TITLE))
        // The DATA extra holds exactly one ContentValues row, the photo, whose bytes must be
        // non-empty.
        val photo = intent.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, ContentValues::class.java)!!.single()
        assertTrue(photo.getAsByteArray(ContactsContract.CommonDataKinds.Photo.PHOTO).isNotEmpty())
    }

    private fun mapOf(activity: EmployeeLocationsMapActivity): GoogleMap {
        var map: GoogleMap? = null
        // The callback must have run before getMapAsync returns; otherwise map is still null and
        // the !! throws.
        activity.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single().getMapAsync { map = it }
        return map!!
    }

    @Test
    fun locationMapMarksTheCarAndPhoneFromTheServerOrStaysAtTheStartWithoutThem() {
        TestHost.logIn()
        val details = open(5)
        val intent = details.clickAndGet(details.binding.locationMapButton)
        val map = mapOf(TestHost.start(EmployeeLocationsMapActivity::class.java, intent).get())
        // Bounds appear only once the locations have arrived and the camera has been fitted to
        // them.
        TestHost.idleUntil { map.camera.bounds != null }
        assertEquals(listOf(LatLng(46.7580, 23.5910), LatLng(46.7693, 23.5899)), map.markers.map { it.position })
        // The bounds are the box around the two markers. Southwest takes the smaller latitude
        // 46.7580 and the smaller longitude 23.5899; northeast takes the larger 46.7693 and
        // 23.5910.
        assertEquals(LatLng(46.7580, 23.5899), map.camera.bounds.southwest)
        assertEquals(LatLng(46.7693, 23.5910), map.camera.bounds.northeast)
        assertEquals(50, map.camera.padding)

        val nowhere = TestHost.start(EmployeeLocationsMapActivity::class.java,
            EmployeeLocationsMapActivityBundleBuilder().employee(employee(3)).buildIntent(App.context)).get()
        val emptyMap = mapOf(nowhere)
        // Waits on the loading view instead of on bounds, since without locations the bounds stay
        // null.
        TestHost.idleUntil { !LoadingView.isVisible(nowhere) }
        assertTrue(emptyMap.markers.isEmpty())
        assertNull(emptyMap.camera.bounds)
        // With no markers, the camera stays at its fixed starting target.
        assertEquals(LatLng(45.895869, 24.947399), emptyMap.camera.target)
    }
}
