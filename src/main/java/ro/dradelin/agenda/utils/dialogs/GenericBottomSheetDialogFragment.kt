/*
 * Builds a bottom sheet dialog entirely in code: a primary-coloured toolbar showing the title and
 * subtitle, above a scrolling list of the visible items, each followed by a thin divider.
 * onCreateView resolves dimensions, colours and the selectable background once and reuses them for
 * every row. Tapping a row runs that item's callback, if there is one, and then dismisses the
 * sheet. Once the view exists, onStart stretches the sheet container to full height and, after
 * layout, sets the peek height to the measured content height.
 */
package ro.dradelin.agenda.utils.dialogs

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toolbar

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.screen.ScreenSize

/**
 * The constructor takes its arguments directly, so title, subtitle and items live only in this
 * instance's fields.
 */
class GenericBottomSheetDialogFragment constructor(
        private val title : String,
        private val subtitle : String,
        private val items : List<DialogListItem>) : BottomSheetDialogFragment()
{
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
                              savedInstanceState : Bundle?) : View
    {
        // Read once here and shared by all rows: the half margin spaces icon from text, the main
        // margin pads each row, and one dp is the divider height.
        val halfMargin = requireContext().resources.getDimensionPixelSize(R.dimen.half_margin)
        val mainMargin = requireContext().resources.getDimensionPixelSize(R.dimen.main_margin)
        val oneDp = requireContext().resources.getDimensionPixelSize(R.dimen.one_dp)

        // Resolving the theme attribute yields a drawable resource id, so every row gets the
        // standard pressed and ripple feedback.
        val listItemBackground = TypedValue().also {
            requireContext().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                it,
                true
            )
        }.resourceId

        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val colorDivider = ContextCompat.getColor(requireContext(), R.color.divider_color)

        // The root stacks the toolbar above the scroll view, and the white background keeps the
        // black row text readable.
        return LinearLayout(requireContext()).apply()
        {
            setBackgroundColor(Color.WHITE)
            orientation = LinearLayout.VERTICAL

            addView(Toolbar(context).apply()
            {
                setTitleTextColor(Color.WHITE)
                // The qualified this refers to the fragment's field, because inside apply a plain
                // title would name the toolbar's own property.
                title = this@GenericBottomSheetDialogFragment.title
                setSubtitleTextColor(Color.WHITE)
                subtitle = this@GenericBottomSheetDialogFragment.subtitle

                setBackgroundColor(colorPrimary)
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            })

            addView(ScrollView(context).apply()
            {
                // The inner list uses FrameLayout parameters because its parent, the ScrollView,
                // is a FrameLayout subclass.
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

                addView(LinearLayout(context).apply()
                {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

                    // Hidden items are dropped before rows are built, so an empty or all-hidden
                    // list leaves just the toolbar.
                    for (item in items.filter(DialogListItem::isVisible))
                    {
                        addView(AppCompatTextView(context).apply()
                        {
                            setTextColor(Color.BLACK)
                            text = item.text
                            gravity = Gravity.CENTER_VERTICAL
                            isClickable = true
                            setBackgroundResource(listItemBackground)
                            // The callback runs before dismiss, and rows whose item has no
                            // callback still close the sheet when tapped.
                            setOnClickListener()
                            {
                                item.onClickListener?.invoke()
                                dismiss()
                            }

                            // An icon of 0 means the row gets no drawable and shows only text.
                            setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                            compoundDrawablePadding = halfMargin

                            setPadding(mainMargin, mainMargin, mainMargin, mainMargin)

                            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        })

                        // A divider follows every row, including the last one.
                        addView(View(context).apply()
                        {
                            setBackgroundColor(colorDivider)
                            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, oneDp)
                        })
                    }
                })
            })
        }
    }

    /**
     * The peek height is set inside post so that it reads the height measured after layout. If the
     * view is gone by then, ScreenSize.height() is used instead.
     */
    override fun onStart()
    {
        super.onStart()

        //resize to maximum size
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.updateLayoutParams { height = MATCH_PARENT }

        //adjust peek height
        view?.post()
        {
            (((view?.parent as? View)
                ?.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior as? BottomSheetBehavior<*>)
                ?.peekHeight = view?.measuredHeight ?: ScreenSize.height()
        }
    }
}
