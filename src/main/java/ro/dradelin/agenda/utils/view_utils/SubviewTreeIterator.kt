/*
 * Walks a view hierarchy depth first, passing each descendant whose class is assignable to the
 * requested type to a consumer before visiting that view's own children; the root itself is never
 * passed.
 */
package ro.dradelin.agenda.utils.view_utils

import android.view.ViewGroup

inline fun<reified SUBVIEW> ViewGroup.iterateSubviewTree(
    noinline consumer:(SUBVIEW)->Unit
) = __iterateSubviewTreeImpl(rootView = this, subviewType = SUBVIEW::class.java, consumer = consumer)

fun<SUBVIEW> __iterateSubviewTreeImpl(
    rootView:ViewGroup,
    level:Int = 0,
    maxLevel:Int = Int.MAX_VALUE,
    subviewType:Class<SUBVIEW>,
    consumer:(SUBVIEW)->Unit
) {
    // Level 0 covers the root's direct children; the default maxLevel leaves depth unlimited.
    if (level < maxLevel) {
        for (i in 0 until rootView.childCount) {
            val subview = rootView.getChildAt(i)
            if (subviewType.isAssignableFrom(subview.javaClass)) {
                consumer(subview as SUBVIEW)
            }

            if (subview is ViewGroup) {
                __iterateSubviewTreeImpl(subview, level+1, maxLevel, subviewType, consumer)
            }
        }
    }
}
