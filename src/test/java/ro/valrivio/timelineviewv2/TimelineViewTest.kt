/*
 * Tests the timeline view's cell strip and interval-type dialog, then the interval model classes'
 * whole-day bounds and stepping. Dates are built at 13:30 in the zone of DateTimeInterval.now(),
 * so day boundaries agree with the zone the intervals use.
 */
package ro.valrivio.timelineviewv2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.LocalTime
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import ro.dradelin.agenda.TestHost
import ro.valrivio.timelineviewv2.model.CustomDateTimeInterval
import ro.valrivio.timelineviewv2.model.DailyDateTimeInterval
import ro.valrivio.timelineviewv2.model.DateTimeInterval
import ro.valrivio.timelineviewv2.model.InfiniteDateTimeInterval
import ro.valrivio.timelineviewv2.model.MonthlyDateTimeInterval
import ro.valrivio.timelineviewv2.model.WeeklyDateTimeInterval
import ro.valrivio.timelineviewv2.model.YearlyDateTimeInterval

@RunWith(RobolectricTestRunner::class)
class TimelineViewTest {
    @Before
    fun setUp() = TestHost.setUp()

    private fun at(year: Int, month: Int, day: Int) = ZonedDateTime.of(year, month, day, 13, 30, 0, 0, DateTimeInterval.now().zone)

    /**
     * Formats an interval as "from..to" calendar dates, dropping times so whole-day bounds compare
     * simply.
     */
    private fun DateTimeInterval.days() = fromDateTime.toLocalDate().toString() + ".." + toDateTime.toLocalDate()

    private fun cells(timeline: TimelineView) = timeline.findViewById<ViewGroup>(R.id.tv___itemsContainer)
        .let { row -> (0 until row.childCount).map(row::getChildAt) }

    private fun label(cell: View) = cell.findViewById<TextView>(R.id.tv___intervalDescriptionLabel).text.toString()

    @Test
    fun tappingANeighbourMovesThereAndTheTypeDialogChangesTheType() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val timeline = TimelineView(host).also(host::setContentView)
        val chosen = mutableListOf<DateTimeInterval>()
        // The test expects chosen to stay empty when dateTimeInterval is assigned; only the tap
        // below records an interval.
        timeline.onDateTimeIntervalChangedListener = { chosen += it }
        timeline.dateTimeInterval = MonthlyDateTimeInterval(at(2026, 3, 15))

        cells(timeline).first { label(it) == "February 2026" }.performClick()
        // February 2026 has 28 days. After the tap the strip recentres, showing three months on
        // each side of February.
        assertEquals("2026-02-01..2026-02-28", chosen.single().days())
        assertEquals(listOf("November 2025", "December 2025", "January 2026", "February 2026", "March 2026", "April 2026", "May 2026"),
            cells(timeline).map(::label))

        timeline.findViewById<View>(R.id.tv___changeDateIntervalTypeRightButton).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<View>(R.id.tv___weeklyRadioButton).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(WeeklyDateTimeInterval::class.java, chosen.last().javaClass)
        // Switching to weekly keeps the selected start, 1 February 2026, a Sunday, and takes its
        // Monday-to-Sunday week. Index 3, the middle of seven cells, is that week.
        assertEquals("2026-01-26..2026-02-01", chosen.last().days())
        assertEquals("26 Jan - 1 Feb 2026", label(cells(timeline)[3]))
    }

    @Test
    fun intervalsCoverWholeDaysAndStepByTheirTypeAcrossMonthAndYearEnds() {
        // One day after 28 February 2024 is the leap day, spanning LocalTime.MIN to LocalTime.MAX.
        val leapDay = DailyDateTimeInterval(at(2024, 2, 28)).plus(1)
        assertEquals(at(2024, 2, 29).with(LocalTime.MIN), leapDay.fromDateTime)
        assertEquals(at(2024, 2, 29).with(LocalTime.MAX), leapDay.toDateTime)

        val newYearsWeek = WeeklyDateTimeInterval(at(2026, 12, 31))
        // 31 December 2026 is a Thursday, so its week runs Monday 28 December to Sunday 3 January
        // and the next week starts 4 January.
        assertEquals("2026-12-28..2027-01-03", newYearsWeek.days())
        assertEquals("2027-01-04..2027-01-10", newYearsWeek.plus(1).days())
        // Stepping a month from 31 January gives all of February 2024, 29 days, not a date clamped
        // from the 31st.
        assertEquals("2024-02-01..2024-02-29", MonthlyDateTimeInterval(at(2024, 1, 31)).plus(1).days())
        assertEquals("2025-01-01..2025-12-31", YearlyDateTimeInterval(at(2026, 6, 1)).plus(-1).days())
        // Bounds given in reverse order are stored earliest first.
        assertEquals("2026-05-01..2026-05-02", CustomDateTimeInterval(at(2026, 5, 2), at(2026, 5, 1)).days())
        // An infinite interval cannot step, so plus returns null.
        assertNull(InfiniteDateTimeInterval().plus(1))

        val resources = Robolectric.buildActivity(Activity::class.java).get().resources
        // toString with resources names yesterday's daily interval "Yesterday" instead of a date.
        assertEquals("Yesterday", DailyDateTimeInterval.today().plus(-1).toString(resources))
    }
}
