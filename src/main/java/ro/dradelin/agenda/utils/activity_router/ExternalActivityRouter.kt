/*
 * Hands work off to other apps through implicit intents: email, dialer, SMS, a WhatsApp link, a
 * file viewer, the browser or Play Store, and the package installer. Most methods wrap
 * startActivity in try/catch and log failures with ExceptionLogger, so a missing handler app does
 * not crash the caller. openFile and startAPKInstallerActivity also post a ShowToastCommand on
 * ForegroundEventBus to tell the user. startBrowserActivity and startPlayStoreActivity have no
 * catch, so their exceptions reach the caller.
 */
package ro.dradelin.agenda.utils.activity_router

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.File

import ro.andob.libmagic.getMimeType
import ro.dradelin.agenda.R
import ro.dradelin.agenda.events.greenrobot.ShowToastCommand
import ro.dradelin.agenda.utils.eventbus.ForegroundEventBus
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger
import ro.dradelin.agenda.utils.files.toContentUri

object ExternalActivityRouter
{
	fun startEmailActivity(
		from: Context,
		emailAddress: String
	): Unit = try {
		// ACTION_SENDTO with a mailto: URI limits the choice to email apps. The subject and body
		// extras are set to empty strings.
		Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress")).let { intent ->
			intent.putExtra(Intent.EXTRA_SUBJECT, "")
			intent.putExtra(Intent.EXTRA_TEXT, "")
			from.startActivity(intent)
		}
	}
	catch (exception: Exception) {
		ExceptionLogger.log(exception)
	}

	fun startDialerActivity(
		from: Context,
		phoneNumber: String
	): Unit = try {
		// ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
		Intent(Intent.ACTION_DIAL).let { intent ->
			intent.data = Uri.parse("tel:$phoneNumber")
			from.startActivity(intent)
		}
	}
	catch (exception: Exception) {
		ExceptionLogger.log(exception)
	}

	fun startNewSMSActivity(
		from: Context,
		phoneNumber: String
	): Unit = try {
		// ACTION_SENDTO with an smsto: URI targets messaging apps with the recipient already set.
		Intent(Intent.ACTION_SENDTO).let { intent ->
			intent.data = Uri.parse("smsto:$phoneNumber")
			from.startActivity(intent)
		}
	}
	catch (exception: Exception) {
		ExceptionLogger.log(exception)
	}

	fun startNewWhatsappMessageActivity(
		from: Context,
		phoneNumber: String
	): Unit = try {
		// The number goes into an https link opened with ACTION_VIEW, so any app that handles that
		// link can receive it, such as WhatsApp or a browser.
		Intent(Intent.ACTION_VIEW).let { intent ->
			intent.data = Uri.parse("https://api.whatsapp.com/send?phone=${phoneNumber}")
			from.startActivity(intent)
		}
	}
	catch (exception: Exception) {
		ExceptionLogger.log(exception)
	}

	fun openFile(
		from: Context,
		file: File
	): Unit = try {
		Intent(Intent.ACTION_VIEW).let { intent ->
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
			intent.setDataAndType(file.toContentUri(), file.getMimeType())
			from.startActivity(intent)
		}
	}
	catch (exception: Exception) {
		ExceptionLogger.log(exception)
		ForegroundEventBus.post(
			ShowToastCommand(message = from.getString(R.string.cannot_open_file_please_install_a_reader))
		)
	}

	// There is no try/catch here, so failures such as having no app to handle the URL propagate to
	// the caller.
	fun startBrowserActivity(from: Context, url: String?) = from.startActivity(
		Intent(Intent.ACTION_VIEW, Uri.parse(url)).also { intent ->
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}
	)

	fun startPlayStoreActivity(from: Context, appPackageName: String) =
		startBrowserActivity(
			from = from,
			url = "market://details?id=$appPackageName"
		)

	fun startAPKInstallerActivity(
		from: Context,
		apkFile: File
	): Unit = try {
		// The installer reads the APK through a content URI, which is why
		// FLAG_GRANT_READ_URI_PERMISSION is set along with NEW_TASK.
		Intent(Intent.ACTION_INSTALL_PACKAGE).let { intent ->
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
			intent.data = apkFile.toContentUri()
			from.startActivity(intent)
		}
	}
	catch (exception: Exception) {
		ForegroundEventBus.post(
			ShowToastCommand(message = from.getString(R.string.cannot_install_apk))
		)
		ExceptionLogger.log(exception)
	}
}
