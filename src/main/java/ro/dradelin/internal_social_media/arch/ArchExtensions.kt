/*
 * Adds two view helpers: one sets visibility from a lambda, the other turns a TextWatcher into a
 * single callback that gets the current text.
 */
package ro.dradelin.internal_social_media.arch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

fun View.visibleIf(condition: () -> Boolean) {
    if (condition.invoke()) {
        visibility = View.VISIBLE
    } else {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        visibility = View.GONE
    }
}

fun EditText.setOnTextChangedListener(listener: (newText: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every edit; a null sequence reaches the listener as "null".
            listener(s.toString())
        }
    })
}
