/*
 * Describes one list dialog entry: label, icon, visibility, enabled flag and optional click
 * action; toString yields the label.
 */
package ro.dradelin.agenda.utils.dialogs

import androidx.annotation.DrawableRes

class DialogListItem constructor(
        val text : String = "",
        @DrawableRes val icon : Int = 0,
        val isVisible : Boolean = true,
        val isEnabled : Boolean = true,
        val onClickListener : (() -> Unit)? = null)
{
    override fun toString() = text
}
