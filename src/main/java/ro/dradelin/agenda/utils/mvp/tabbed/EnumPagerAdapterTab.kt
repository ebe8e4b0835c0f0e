/*
 * Contract for a tab: a title and a new fragment for a context, and Serializable so it can be
 * passed as an intent extra.
 */
package ro.dradelin.agenda.utils.mvp.tabbed

import android.content.Context

import androidx.fragment.app.Fragment

import java.io.Serializable

interface EnumPagerAdapterTab : Serializable {
	fun toString(context: Context): String
	fun toFragment(context: Context): Fragment
}
