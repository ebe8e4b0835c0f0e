// Stand-in for AndroidX Core KTX's View extensions: updateLayoutParams.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View
import android.view.ViewGroup

inline fun View.updateLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) {
    val params = layoutParams
    params.block()
    layoutParams = params
}
