/*
 * Holds stateless helpers that each build a platform dialog, or a bottom-sheet fragment, and show
 * it at once. Callers pass labels and callbacks, which run from the dialog's click handlers.
 * Nothing is returned, so callers cannot dismiss the dialog or read its result except through
 * those callbacks.
 */
package ro.dradelin.agenda.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.screen.ScreenSize

object ShowDialog
{
    /**
     * Hidden items are left out; disabled ones are shown greyed and can't be tapped.
     */
    fun withList(context : Context, title : String, items : List<DialogListItem>)
    {
        // The list is filtered once, and both the adapter positions and the click index "which"
        // refer to visibleItems, so a tap always maps to the row that was shown.
        val visibleItems = items.filter(DialogListItem::isVisible)
        val adapter = object : ArrayAdapter<DialogListItem>(context, android.R.layout.simple_list_item_1, visibleItems)
        {
            // A row reported as not enabled cannot be tapped, so its listener never runs.
            override fun isEnabled(position : Int) = visibleItems[position].isEnabled

            override fun getView(position : Int, convertView : View?, parent : ViewGroup) : View =
                (super.getView(position, convertView, parent) as TextView).apply()
                {
                    // The colour is set on every call because a recycled row view keeps the colour
                    // of the row it showed before.
                    setTextColor(if (isEnabled(position)) Color.BLACK else Color.LTGRAY)
                }
        }

        // An empty title leaves the dialog without a title at all.
        AlertDialog.Builder(context)
            .apply { if (title.isNotEmpty()) setTitle(title) }
            .setAdapter(adapter) { _, which -> visibleItems[which].onClickListener?.invoke() }
            .show()
    }

    fun withBottomSheet(context : AppCompatActivity, title : String, subtitle : String, items : List<DialogListItem>)
    {
        // The fragment is added under its class name as its tag.
        GenericBottomSheetDialogFragment(title, subtitle, items)
            .show(context.supportFragmentManager, GenericBottomSheetDialogFragment::class.java.name)
    }

    // Several parameters default to earlier ones: message to desc, the positive label to ok, the
    // negative label to cancel, and onPositiveButtonClicked to okListener. For example, passing ok
    // = "Yes" and okListener = f gives a "Yes" button that runs f, while also passing
    // onPositiveButtonClicked = g runs g instead.
    fun withTwoButtons(
        context : Context,
        title : String? = null,
        desc : String? = null,
        message : String? = desc,
        dialogBody : View? = null,
        ok : String = context.getString(R.string.ok),
        okListener : (() -> Unit)? = null,
        cancel : String = context.getString(R.string.cancel),
        cancelListener : (() -> Unit)? = null,
        positiveButtonMessage : String = ok,
        negativeButtonMessage : String = cancel,
        onPositiveButtonClicked : (() -> Unit)? = okListener)
    {
        // Without a dialogBody, setView gets null and the dialog has no custom view; a dialogBody
        // is wrapped in a FrameLayout at full width and half the screen height.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setView(dialogBody?.let { body ->
                FrameLayout(context).apply { addView(body, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSize.height() / 2)) }
            })
            .setPositiveButton(positiveButtonMessage) { _, _ -> onPositiveButtonClicked?.invoke() }
            .setNegativeButton(negativeButtonMessage) { _, _ -> cancelListener?.invoke() }
            .show()
    }

    fun withInput(context : Context, inputType : Int, title : String, onOptionSelected : (String) -> Unit)
    {
        val padding = context.resources.getDimensionPixelSize(R.dimen.main_margin)
        // The input type, such as a number or a password, is applied before the field is shown.
        val editText = EditText(context).also { it.inputType = inputType }

        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(LinearLayout(context).apply()
            {
                setPadding(padding, 0, padding, 0)
                addView(editText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            })
            .setPositiveButton(R.string.ok) { _, _ -> onOptionSelected(editText.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun <T> withMultipleSelectionList(
        context : Context,
        title : String,
        items : List<T>,
        checked : List<T>,
        optionText : (T) -> String = { it.toString() },
        onConfirm : (List<T>) -> Unit)
    {
        // Items are matched against checked with equals, so a list holding equal items marks every
        // copy. This array gives the initial ticks, is updated by the listener on each toggle, and
        // is read by index when OK is tapped.
        val isChecked = items.map { checked.contains(it) }.toBooleanArray()

        AlertDialog.Builder(context)
            .setTitle(title)
            .setMultiChoiceItems(items.map(optionText).toTypedArray(), isChecked) { _, which, value -> isChecked[which] = value }
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm(items.filterIndexed { index, _ -> isChecked[index] }) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
