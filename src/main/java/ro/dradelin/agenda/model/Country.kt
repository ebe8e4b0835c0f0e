/*
 * Lists the supported countries with their two-letter codes. toString() yields the code, and
 * toString(resources) looks up a localized name.
 */
package ro.dradelin.agenda.model

import android.content.res.Resources

import ro.dradelin.agenda.R

enum class Country(val code: String) {
    Romania(code = "RO"),
    Bulgaria(code = "BG"),
    Moldova(code = "MD");

    override fun toString(): String {
        return code
    }

    fun toString(resources: Resources): String {
        // The when is an expression over the enum, so adding a constant fails to compile until it
        // gets a branch here.
        return when (this) {
            Romania -> resources.getString(R.string.romania)
            Bulgaria -> resources.getString(R.string.bulgaria)
            Moldova -> resources.getString(R.string.moldova)
        }
    }
}
