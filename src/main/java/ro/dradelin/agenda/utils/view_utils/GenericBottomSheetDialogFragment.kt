/*
 * Builds a bottom sheet in code: a toolbar in the primary color showing the title and subtitle,
 * above a scrollable column with one clickable row and one divider per visible item. Tapping a row
 * runs that item's listener, if any, then dismisses the sheet. On start the sheet container is
 * stretched to full height and, after layout, the peek height is set to the content's measured
 * height so the sheet opens fully.
 */
package ro.dradelin.agenda.utils.view_utils

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toolbar
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.dialogs.DialogListItem
import ro.dradelin.agenda.utils.screen.ScreenSize

class GenericBottomSheetDialogFragment(
    private val title:String,
    private val subtitle:String,
    private val items:List<DialogListItem>,
) : BottomSheetDialogFragment()
{
    /**
     * Fragments need a no-argument constructor so the system can recreate them; a sheet recreated
     * this way has empty texts and no rows.
     */
    constructor() : this("", "", emptyList())

    override fun onCreateView(
        inflater:LayoutInflater,
        container:ViewGroup?,
        savedInstanceState:Bundle?
    ):View =
        requireContext().run {
            val halfPadding = resources.getDimensionPixelSize(R.dimen.half_margin)
            val padding = resources.getDimensionPixelSize(R.dimen.main_margin)
            val hairline = resources.getDimensionPixelSize(R.dimen.one_dp)

            val typedValue = TypedValue()
            // Resolving references makes resourceId point at the theme's selectable background
            // drawable, giving rows the usual press feedback.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            val clickableBackground = typedValue.resourceId

            val accentColor = ContextCompat.getColor(this, R.color.colorPrimary)
            val dividerColor = ContextCompat.getColor(this, R.color.divider_color)

            LinearLayout(this).apply {
                setBackgroundColor(Color.WHITE)
                orientation = LinearLayout.VERTICAL

                addView(Toolbar(context).apply {
                    setTitleTextColor(Color.WHITE)
                    title = this@GenericBottomSheetDialogFragment.title
                    setSubtitleTextColor(Color.WHITE)
                    subtitle = this@GenericBottomSheetDialogFragment.subtitle
                    setBackgroundColor(accentColor)
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                })

                addView(ScrollView(context).apply {
                    // Fills the space under the toolbar, so long lists scroll instead of growing
                    // the sheet.
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

                    addView(LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

                        // Hidden items get neither a row nor a divider; each visible row,
                        // including the last, is followed by a divider.
                        for (item in items.filter(DialogListItem::isVisible)) {
                            addView(AppCompatTextView(context).apply {
                                setTextColor(Color.BLACK)
                                text = item.text
                                gravity = Gravity.CENTER_VERTICAL
                                isClickable = true
                                setBackgroundResource(clickableBackground)
                                setOnClickListener {
                                    // A null listener still closes the sheet, so such a row acts
                                    // as a plain dismiss.
                                    item.onClickListener
                                        ?.invoke()
                                    dismiss()
                                }

                                // The icon goes on the left side; a resource id of 0 draws no
                                // icon.
                                setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                                compoundDrawablePadding = halfPadding
                                setPadding(padding, padding, padding, padding)
                                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            })

                            //hairline
                            addView(View(context).apply {
                                setBackgroundColor(dividerColor)
                                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, hairline)
                            })
                        }
                    })
                })
            }
        }

    override fun onStart() {
        super.onStart()

        //make dialog fullscreen
        val bottomSheetView = dialog
            ?.findViewById<View>(ro.dradelin.videouploader.R.id.design_bottom_sheet)
        bottomSheetView?.apply {
            val layoutParams = layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            setLayoutParams(layoutParams)
        }

        //make dialog full height before opening it
        view?.post {
            (view?.parent as? View)
                ?.layoutParams
                ?.let { it as? CoordinatorLayout.LayoutParams }
                ?.behavior
                ?.let { it as? BottomSheetBehavior<*> }
                ?.peekHeight = view?.measuredHeight ?: ScreenSize.height()
        }
    }
}
