/*
 * Each item gets its divider height as bottom offset, and the last item gets the larger FAB margin
 * instead. onDraw then paints a line in that gap under every visible child.
 */
package ro.dradelin.agenda.utils.mvp.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ro.dradelin.agenda.R

/**
 * A hairline under every item, and room under the last one so the floating action button does not
 * cover it.
 */
class FABDividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * A null context gives fallbacks: no extra margin, a one-pixel divider, and colour 0, which is
     * fully transparent.
     */
    private val bottomMargin = context?.resources?.getDimensionPixelSize(R.dimen.fab_list_bottom_margin) ?: 0
    private val dividerHeight = context?.resources?.getDimensionPixelSize(R.dimen.one_dp) ?: 1
    private val paint = Paint().apply {
        color = context?.let { ContextCompat.getColor(it, R.color.divider_color) } ?: 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With an empty adapter, itemCount - 1 is -1, which equals the no-position value that
        // getChildAdapterPosition can return, so such a view is treated as the last item.
        val isLastItem = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (isLastItem) bottomMargin else dividerHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The line is drawn at the top of the gap set in getItemOffsets, including under the
            // last item, whose gap is bottomMargin.
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + dividerHeight).toFloat(), paint)
        }
    }
}
