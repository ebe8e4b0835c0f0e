/*
 * Posts one notification for each employee that today's birth date filter matches, at most once
 * per day and only for a logged-in user with the right to view birthdays.
 * showBirthdayNotificationsIfNeeded checks the right and a stored last-check timestamp, loads
 * every employee and filters them in memory. It then passes each match to
 * showBirthdayNotification, which builds the tap intent and the notification.
 */
package ro.dradelin.agenda.notifications

import android.app.PendingIntent
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.time.LocalDate
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeFilter
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.model.TimestampInMills
import ro.dradelin.agenda.model.day
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.utils.activity_router.ActivityRouter

object BirthdayNotificationManager {

    fun showBirthdayNotificationsIfNeeded() {
        if (LoggedInUser.isAvailable() && LoggedInUser.hasRight(Right.ToViewEmployeeBirthday)) {
            // More than one day must have passed since the stored check time, measured as elapsed
            // time. For example, if the last check was 20 hours ago, nothing happens.
            if (Timestamp.now().minus(App.preferences.lastTimestampBirthdaysWereChecked) > 1.day) {
                // The timestamp is saved before the query runs, so if loading or posting fails, no
                // new attempt is made until another day has passed.
                App.preferences.lastTimestampBirthdaysWereChecked = Timestamp.now()

                val isBirthdayToday = EmployeeFilter(birthDate = LocalDate.now()).toPredicate()
                val employeesWithBirthdayToday = App.database.employeeDao()
                    .getAll()
                    .filter { isBirthdayToday(it) }

                for (employeeWithBirthdayToday in employeesWithBirthdayToday) {
                    showBirthdayNotification(employeeWithBirthdayToday)
                }
            }
        }
    }

    private fun showBirthdayNotification(employee: Employee) {
        // The channel is set up before every notification because, on Android 8 and later, a
        // notification posted to a missing channel is not shown.
        NotificationChannelInstaller.setup()

        // The employee id is both the notification id and the PendingIntent request code. Later
        // runs therefore replace that employee's notification and intent instead of adding new
        // ones. A null id throws here.
        val notificationId = employee.id!!.value
        val pendingIntent = PendingIntent.getActivities(
            App.context, notificationId,
            arrayOf(
                ActivityRouter.createEmployeeDetailsActivityIntent(
                    App.context,
                    employee
                )
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8 and later, the channel's settings decide sound, vibration and lights, so
        // these values only take effect on older versions.
        val notificationBuilder = NotificationCompat.Builder(App.context, NotificationChannelInstaller.NOTIFICATION_CHANNEL_ID)
            .setContentTitle(App.context.getString(R.string.mysmartcontacts))
            .setContentText(
                App.context.getString(
                    R.string.its_employee_x_birthday,
                    "${employee.firstName} ${employee.lastName}"
                )
            )
            .setWhen(TimestampInMills.now().value)
            .setLights(Color.BLUE, 3000, 3000)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        NotificationManagerCompat.from(App.context).notify(notificationId, notificationBuilder.build())
    }
}
