/*
 * Store an initial filter or initial tab under fixed keys in an Intent or Bundle, for the opened
 * screen to read.
 */
package ro.dradelin.agenda.utils.mvp

import android.content.Intent
import android.os.Bundle
import java.io.Serializable

const val INTENT_KEY_INITIAL_FILTER = "INITIAL_FILTER"

const val INTENT_KEY_INITIAL_TAB = "INITIAL_TAB"


/**
 * Intent setters return the same Intent so calls can be chained; the Bundle setter returns
 * nothing.
 */
fun Intent.setInitialFilter(filter: Serializable): Intent = putExtra(INTENT_KEY_INITIAL_FILTER, filter)

fun Bundle.setInitialFilter(filter: Serializable) {
    putSerializable(INTENT_KEY_INITIAL_FILTER, filter)
}

fun Intent.setInitialTab(tab: Serializable): Intent = putExtra(INTENT_KEY_INITIAL_TAB, tab)
