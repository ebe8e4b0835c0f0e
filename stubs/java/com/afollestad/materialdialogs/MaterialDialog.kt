// Stand-in for material-dialogs' MaterialDialog: collects title, message, buttons and list items,
// then shows them as a framework android.app.AlertDialog.
package com.afollestad.materialdialogs

import android.app.AlertDialog
import android.content.Context

class MaterialDialog(windowContext: Context) {
    private val builder = AlertDialog.Builder(windowContext)

    fun title(text: String? = null): MaterialDialog {
        builder.setTitle(text)
        return this
    }

    fun message(text: CharSequence? = null): MaterialDialog {
        builder.setMessage(text)
        return this
    }

    fun positiveButton(text: CharSequence? = null, click: ((MaterialDialog) -> Unit)? = null): MaterialDialog {
        builder.setPositiveButton(text) { _, _ -> click?.invoke(this) }
        return this
    }

    fun negativeButton(text: CharSequence? = null): MaterialDialog {
        builder.setNegativeButton(text, null)
        return this
    }

    fun cancelable(cancelable: Boolean): MaterialDialog {
        builder.setCancelable(cancelable)
        return this
    }

    internal fun items(items: List<CharSequence>, onPick: (Int) -> Unit) {
        builder.setItems(items.toTypedArray()) { _, index -> onPick(index) }
    }

    fun show(func: MaterialDialog.() -> Unit): MaterialDialog {
        func()
        show()
        return this
    }

    /**
     * Each call builds a new AlertDialog, so a second call shows a second dialog; material-dialogs
     * shows the same dialog again.
     */
    fun show() {
        builder.show()
    }
}
