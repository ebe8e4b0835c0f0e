/*
 * The adapter reveals its pages gradually. getCount reports only the pages counted so far. A
 * runnable on the main looper raises that count by one per pass, notifies the pager, and posts
 * itself again until the count reaches getNumberOfPages. The callback then runs once, unless the
 * lifecycle reaches DESTROYED first, which ends the loop silently.
 */
package ro.dradelin.picturegallery.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter

/**
 * Shows its pages one at a time, a page per main-loop pass, until all are loaded.
 */
abstract class IncrementalLoadPagerAdapter : PagerAdapter() {

    /**
     * Starts at 0, so the pager shows no pages until the first pass runs.
     */
    private var numberOfLoadedPages = 0

    abstract fun getNumberOfPages(): Int

    override fun getCount(): Int = numberOfLoadedPages

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun loadPagesIncrementallyAndThen(lifecycle: Lifecycle, callback: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                // Checked before each step, so a destroyed screen stops the chain and never gets
                // the callback.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return
                }
                if (numberOfLoadedPages < getNumberOfPages()) {
                    numberOfLoadedPages++
                    notifyDataSetChanged()
                    handler.post(this)
                } else {
                    callback()
                }
            }
        })
    }
}
