/*
 * Shows a title-less, non-cancelable progress dialog per activity and keeps it in a map with weak
 * keys, so hide can find and dismiss it.
 */
package ro.dradelin.internal_social_media.arch

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import java.util.WeakHashMap
import ro.dradelin.internal_social_media.databinding.IsmDialogProgressBinding

object ArchLoadingView {
    private val dialogs = WeakHashMap<Activity, Dialog>()

    fun show(activity: Activity) {
        // Having an entry is what counts, not whether the dialog is showing, so an activity gets
        // no second dialog until hide removes the first.
        if (dialogs.containsKey(activity)) {
            return
        }

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(IsmDialogProgressBinding.inflate(activity.layoutInflater).root)
        // The transparent window background leaves only the inflated progress layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        dialogs[activity] = dialog
    }

    fun hide(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }
}
