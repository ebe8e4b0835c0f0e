// Stand-in for material-dialogs' list extension: a plain item list; a pick closes the dialog and
// reports the index and text.
package com.afollestad.materialdialogs.list

import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.listItems(
    items: List<CharSequence>,
    selection: ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)? = null
): MaterialDialog {
    items(items) { index -> selection?.invoke(this, index, items[index]) }
    return this
}
