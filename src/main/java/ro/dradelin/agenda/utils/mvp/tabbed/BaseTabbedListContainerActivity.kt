/*
 * Base for screens that show tabs in a TabLayout bound to a ViewPager backed by an
 * EnumPagerAdapter. onCreate looks up viewPager and tabLayout after super.onCreate and attaches
 * the adapter, which provideAdapter creates lazily on first use. An optional initial-tab extra in
 * the intent chooses the starting page.
 */
package ro.dradelin.agenda.utils.mvp.tabbed

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.michaelflisar.bundlebuilder.IntentCompat

import java.io.Serializable

import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.mvp.BaseActivity
import ro.dradelin.agenda.utils.mvp.INTENT_KEY_INITIAL_TAB
import ro.dradelin.agenda.utils.mvp.Presenter

abstract class BaseTabbedListContainerActivity<PRESENTER : Presenter<*>, TAB : EnumPagerAdapterTab> : BaseActivity<PRESENTER>() {
	/**
	 * Variant that supplies an empty anonymous presenter.
	 */
	abstract class WithoutPresenter<TAB : EnumPagerAdapterTab> : BaseTabbedListContainerActivity<Presenter<*>, TAB>() {
		override fun providePresenter(): Presenter<*> {
			return object : Presenter<WithoutPresenter<TAB>>(this@WithoutPresenter) {}
		}
	}

	val adapter: EnumPagerAdapter<TAB> by lazy(::provideAdapter)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val viewPager = findViewById<ViewPager>(R.id.viewPager)
		val tabLayout = findViewById<TabLayout>(R.id.tabLayout)

		// With a limit of 100 on each side, pages are kept alive, so destroyItem seldom clears the
		// adapter caches.
		viewPager.offscreenPageLimit = 100
		viewPager.adapter = adapter

		tabLayout.setupWithViewPager(viewPager)

		val initialTab = IntentCompat.getSerializable(intent, INTENT_KEY_INITIAL_TAB, Serializable::class.java)
		if (initialTab != null) {
			// If the extra is not one of the adapter's tabs, indexOfTab returns -1, and ViewPager
			// clamps that to the first page.
			@Suppress("UNCHECKED_CAST")
			viewPager.currentItem = adapter.indexOfTab(initialTab as TAB)
		}
	}

	abstract fun provideAdapter(): EnumPagerAdapter<TAB>
}
