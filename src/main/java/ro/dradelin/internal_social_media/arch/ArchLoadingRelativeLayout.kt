/*
 * Lets any RelativeLayout swap its children for a centered loading label and back again.
 * showLoadingIndicator hides every child and adds one label marked by a private tag class.
 * hideLoadingIndicator removes the tagged label and makes every remaining child visible.
 */
package ro.dradelin.internal_social_media.arch

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ro.dradelin.internal_social_media.R

class ArchLoadingRelativeLayout : RelativeLayout {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private class MessageLabelTag

    val subviews: List<View>
        get() {
            // Builds a fresh list on each read, so removing views while looping over it does not
            // disturb the iteration.
            return (0 until childCount).map(::getChildAt)
        }

    fun showLoadingIndicator() {
        // Removes a label left by an earlier call, so repeated calls keep a single label.
        subviews.filter { it.tag is MessageLabelTag }.forEach(::removeView)

        // Runs before the label is added, so only the older children are hidden.
        subviews.forEach { it.visibility = View.GONE }

        val messageLabel = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            text = context.getString(R.string.ism_loading)
            tag = MessageLabelTag()
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
        addView(messageLabel)
    }

    fun hideLoadingIndicator() {
        for (subview in subviews) {
            if (subview.tag is MessageLabelTag) {
                removeView(subview)
            }
        }

        // Sets every remaining child to VISIBLE, including any child that was GONE before the
        // indicator was shown.
        subviews.forEach { it.visibility = View.VISIBLE }
    }
}
