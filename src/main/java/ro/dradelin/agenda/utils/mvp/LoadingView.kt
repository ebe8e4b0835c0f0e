/*
 * Shows at most one non-cancelable progress dialog per activity, stored in a map with weak keys.
 * show does nothing for an activity that is finishing or already showing one. hide dismisses the
 * dialog and forgets it.
 */
package ro.dradelin.agenda.utils.mvp

import android.app.Activity
import android.app.Dialog
import java.util.WeakHashMap
import ro.dradelin.agenda.R

object LoadingView {
	private val dialogs = WeakHashMap<Activity, Dialog>()

	fun show(activity: Activity) {
		if (isVisible(activity) || activity.isFinishing) return
		dialogs[activity] = Dialog(activity, R.style.TransparentDialogStyle).apply {
			setContentView(R.layout.dialog_progress)
			setCancelable(false)
			show()
		}
	}

	fun hide(activity: Activity) {
		dialogs.remove(activity)?.dismiss()
	}

	fun isVisible(activity: Activity): Boolean = dialogs[activity]?.isShowing == true
}
