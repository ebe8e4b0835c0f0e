/*
 * Provides a search input that reports a normalized term to two callback properties: one on every
 * text edit, and one when the keyboard's Done action fires. Each constructor wires up the clear
 * button and registers the view as text watcher and editor-action listener on the bound edit text.
 * These calls use binding right after super, so it must already be set by then. The term is
 * lowercased and trimmed. An empty term is reported as null and hides the clear button.
 */
package ro.dradelin.agenda.views.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ro.garlanix.declarativeadapterkt.view.CustomView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.databinding.ViewSearchBinding

class SearchView : CustomView, TextWatcher, TextView.OnEditorActionListener {
    @AutoViewBinding
    lateinit var binding: ViewSearchBinding

    /**
     * Defaults to a no-op. Receives null when the trimmed term is empty, otherwise the lowercased,
     * trimmed term.
     */
    var onSearchListener : ((searchTerm: String?) -> Unit) = { _ -> }
    var onDonePressedListener : ((searchTerm: String?) -> Unit) = { _ -> }

    constructor(context: Context) : super(context) {
        // Clearing the text goes through onTextChanged, which then reports null and hides this
        // button.
        binding.closeButton.setOnClickListener { binding.searchEditText.setText("") }
        binding.searchEditText.addTextChangedListener(this)
        binding.searchEditText.setOnEditorActionListener(this)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding.closeButton.setOnClickListener { binding.searchEditText.setText("") }
        binding.searchEditText.addTextChangedListener(this)
        binding.searchEditText.setOnEditorActionListener(this)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding.closeButton.setOnClickListener { binding.searchEditText.setText("") }
        binding.searchEditText.addTextChangedListener(this)
        binding.searchEditText.setOnEditorActionListener(this)
    }

    /**
     * Lowercases, then trims, so "  Ana " becomes "ana".
     */
    private fun getSearchTerm() = binding.searchEditText.text.toString().lowercase().trim()

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Runs on every edit, including the clear button's setText(""). Whitespace-only input counts
     * as empty.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (getSearchTerm().isEmpty()) {
            onSearchListener(null)
            binding.closeButton.visibility = GONE
        } else {
            onSearchListener(getSearchTerm())
            binding.closeButton.visibility = VISIBLE
        }
    }

    /**
     * Only Done with a non-empty term reaches onDonePressedListener. Returning true reports every
     * action, including non-Done ones, as handled.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (getSearchTerm().isNotEmpty()) {
                onDonePressedListener(getSearchTerm())
            }
        }

        return true
    }

    override fun layout(): Int {
        return R.layout.view_search
    }
}
