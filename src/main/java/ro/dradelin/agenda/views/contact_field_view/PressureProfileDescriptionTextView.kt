/*
 * Shows a short description that swaps to a long one on tap. It hides itself when the short text
 * is empty. setShortDescription shows the text and resets the state to Short. setLongDescription
 * adds an optional info icon and a click listener that toggles between the two texts, saving the
 * replaced text in previousText.
 */
package ro.dradelin.agenda.views.contact_field_view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import ro.dradelin.agenda.R

class PressureProfileDescriptionTextView : TextView {
    constructor(context: Context)  : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(
                attrs,
                R.styleable.PressureProfileDescriptionTextView,
                0, 0
        ).apply {
            // This value is kept because Kotlin runs the `= true` initializer before a secondary
            // constructor's body. A missing attribute gives true.
            shouldShowInfoIconForLongDescription = getBoolean(R.styleable.PressureProfileDescriptionTextView_shouldShowInfoIconForLongDescription, true)
            recycle()
        }
    }

    var shouldShowInfoIconForLongDescription = true
    private var displayedDescriptionType = DescriptionType.Short
    private var previousText: String = ""

    fun setShortDescription(shortDescription: String) {
        if (!TextUtils.isEmpty(shortDescription)) {
            visibility = View.VISIBLE
            text = shortDescription
            displayedDescriptionType = DescriptionType.Short
        } else {
            visibility = View.GONE
        }
    }

    fun setLongDescription(longDescription: String) {
        // An empty long description adds no icon or listener. Tapping then does only what an
        // earlier call installed.
        if (!TextUtils.isEmpty(longDescription)) {
            if (shouldShowInfoIconForLongDescription) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_grey_24dp, 0)
            }
            setOnClickListener {
                if (displayedDescriptionType == DescriptionType.Short) {
                    // Saves the text on screen, not the short argument, so a second tap restores
                    // exactly what was shown before.
                    previousText = text.toString()
                    text = longDescription
                    displayedDescriptionType = DescriptionType.Long
                } else {
                    text = previousText
                    displayedDescriptionType = DescriptionType.Short
                }
            }
        }
    }

    private enum class DescriptionType {
        Short,
        Long
    }
}
