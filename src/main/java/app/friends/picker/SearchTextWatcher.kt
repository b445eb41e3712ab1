/*
 * Runs a search on every edit of the search bar. After each change it shows the bar's icon only
 * while there is text, then passes the current text to the view model's search.
 */
package app.friends.picker

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.friends.databinding.SearchBarBinding

internal class SearchTextWatcher(
    private val binding: SearchBarBinding,
    private val fragment: PickerFragment
) : TextWatcher {

    // region TextWatcher

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        with(binding) {
            icon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The search runs on every edit, including one that empties the field.
        fragment.viewModel.search("$s")
    }

    // endregion
}
