package ro.dradelin.internal_social_media.arch

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * A wrapper on top of [MaterialAutoCompleteTextView] that automatically sets up the adapter
 */
class ArchAutocompleteTextView : MaterialAutoCompleteTextView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {}
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {}

    /**
     * Sets the strings that should be suggested by the autocomplete field
     * @param items the suggested strings
     */
    fun setSuggestedStrings(items: List<String>) {
        threshold = 1
        setAdapter(ArrayAdapter(this@ArchAutocompleteTextView.context, android.R.layout.simple_list_item_1, items))
    }
}
