/*
 * Shows a modal, full-width list popup under an anchor view; picking a row runs that item's action
 * and then closes the popup.
 */
package ro.dradelin.internal_social_media.arch

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow

object ArchListPopupWindow {
    fun show(context: Context, anchorView: View, items: List<ArchListPopupWindowItem>) {
        val listPopupWindow = ListPopupWindow(context)
        listPopupWindow.anchorView = anchorView
        listPopupWindow.width = ListPopupWindow.MATCH_PARENT
        listPopupWindow.height = ListPopupWindow.WRAP_CONTENT
        listPopupWindow.isModal = true
        // ArrayAdapter labels each row with the item's toString().
        listPopupWindow.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
        // Position indexes items directly, because the adapter holds the same list in the same
        // order.
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            items[position].onClickListener.invoke()
            listPopupWindow.dismiss()
        }

        listPopupWindow.show()
    }
}
