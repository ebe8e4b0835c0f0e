/*
 * Pages through a fixed list of tabs. Each page is a FrameLayout with a generated id, and the
 * tab's fragment is placed in it by a transaction on the hosting activity. Views and fragments are
 * cached per tab, so get and iterateFragments can reach live fragments, and destroyItem clears
 * both caches. The page key object is the view itself.
 */
package ro.dradelin.agenda.utils.mvp.tabbed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter

class EnumPagerAdapter<TAB : EnumPagerAdapterTab>(private val context: Context, private val tabs: List<TAB>) : PagerAdapter() {
	private val viewCache = mutableMapOf<TAB, View>()
	private val fragmentCache = mutableMapOf<TAB, Fragment>()

	/**
	 * Null until the tab's page has been instantiated, and again after it is destroyed.
	 */
	fun get(tab: TAB): Fragment? {
		return fragmentCache[tab]
	}

	fun iterateFragments(consumer: (Fragment) -> Unit) {
		// Visits fragments in tab order and skips tabs that have not been instantiated.
		tabs.mapNotNull { fragmentCache[it] }.forEach(consumer)
	}

	fun indexOfTab(tab: TAB): Int {
		return tabs.indexOf(tab)
	}

	fun tabAtIndex(index: Int): TAB {
		return tabs[index]
	}

	override fun getCount(): Int {
		return tabs.size
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val tab = tabs[position]

		// A cached tab gets its existing view back, and the view is not added again.
		if (viewCache[tab] != null) {
			return viewCache[tab]!!
		}

		val view = FrameLayout(context).apply {
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT)
			// A unique id is needed so replace can target this container.
			id = View.generateViewId()
		}

		container.addView(view)

		val fragment = tab.toFragment(context)
		(context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()?.replace(view.id, fragment)
			?.commitAllowingStateLoss()

		viewCache[tab] = view
		fragmentCache[tab] = fragment

		return view
	}

	override fun getPageTitle(position: Int): String {
		return tabs[position].toString(context)
	}

	/**
	 * instantiateItem returns the view, so the two match only when they are the same object.
	 */
	override fun isViewFromObject(view: View, `object`: Any): Boolean {
		return `object` == view
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		container.removeView(`object` as View)

		val tab = tabs[position]

		if (viewCache[tab] != null) {
			viewCache.remove(tab)
		}

		if (fragmentCache[tab] != null) {
			fragmentCache.remove(tab)
		}
	}
}
