/*
 * Starts the app's own screens from a caller-supplied context. Most methods build an explicit
 * Intent for the target activity and call startActivity through a safe call on the context. The
 * employee details, employee locations map and web view screens go through bundle builders that
 * carry the arguments those screens need. The app updater is the exception: it takes no context,
 * uses App.context instead and runs only when a logged-in user is available.
 */
package ro.dradelin.agenda.utils.activity_router

import android.content.Context
import android.content.Intent

import ro.dradelin.agenda.App
import ro.dradelin.agenda.employees.details.EmployeeDetailsActivityBundleBuilder
import ro.dradelin.agenda.employees.details.EmployeeLocationsMapActivityBundleBuilder
import ro.dradelin.agenda.employees.list.tabbed.PreviousEmployeesListActivity
import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListActivity
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.settings.SettingsActivity
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.user.login.LoginActivity
import ro.dradelin.agenda.utils.mvp.webview.WebPageUrlProvider
import ro.dradelin.agenda.utils.mvp.webview.WebViewActivityBundleBuilder
import ro.dradelin.agenda.utils.update.AppUpdaterActivity

object ActivityRouter
{
	fun startLoginActivity(from: Context?)
	{
		val intent = Intent(from, LoginActivity::class.java)
		from?.startActivity(intent)
	}

	fun startTabbedContactsListActivity(from: Context?)
	{
		val intent = Intent(from, TabbedEmployeesListActivity::class.java)
		from?.startActivity(intent)
	}

	// Returns the intent without starting it, so a caller can start or wrap it itself;
	// startEmployeeDetailsActivity starts this same intent.
	fun createEmployeeDetailsActivityIntent(
		context: Context?,
		employee: Employee
	): Intent
	{
		return EmployeeDetailsActivityBundleBuilder()
			.employee(employee)
			.buildIntent(context)
	}

	fun startEmployeeDetailsActivity(
		from: Context?,
		employee: Employee
	) = from?.startActivity(createEmployeeDetailsActivityIntent(from, employee))

	// Unlike the other methods, this one needs a non-null context: from!! throws
	// NullPointerException when it is null.
	fun startEmployeeLocationMapActivity(
		from: Context?,
		employee: Employee
	) = EmployeeLocationsMapActivityBundleBuilder()
		.employee(employee)
		.startActivity(from!!)

	fun startPreviousEmployeesListActivity(from: Context?)
	{
		val intent = Intent(from, PreviousEmployeesListActivity::class.java)
		from?.startActivity(intent)
	}

	fun startSettingsActivity(from: Context?)
	{
		val intent = Intent(from, SettingsActivity::class.java)
		from?.startActivity(intent)
	}

	fun startWebViewActivity(
		from: Context?,
		pageTitle: String,
		pageUrl: WebPageUrlProvider
	) = WebViewActivityBundleBuilder()
		.pageTitle(pageTitle)
		.pageUrl(pageUrl)
		.startActivity(from)

	// App.context is not an activity context, so FLAG_ACTIVITY_NEW_TASK is required to start from
	// it. FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second updater when one is already on top.
	// When LoggedInUser.isAvailable() is false, nothing happens.
	fun startAppUpdaterActivity()
	{
		if (LoggedInUser.isAvailable()) {
			val intent = Intent(App.context, AppUpdaterActivity::class.java)
			intent.flags =
				Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
			App.context.startActivity(intent)
		}
	}
}
