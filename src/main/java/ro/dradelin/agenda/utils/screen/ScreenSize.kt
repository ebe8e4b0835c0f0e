/*
 * Returns the display height in pixels from the system resources, not from any activity.
 */
package ro.dradelin.agenda.utils.screen

import android.content.res.Resources

object ScreenSize {
    fun height(): Int = Resources.getSystem().displayMetrics.heightPixels
}
