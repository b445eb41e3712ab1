/*
 * Switches the picker between an empty-state screen and the normal list whenever the Boolean
 * LiveData fires. True hides the confirm button and search bar and shows the empty friend view,
 * and false restores them.
 */
package app.friends.picker

import android.animation.LayoutTransition
import android.view.View
import androidx.lifecycle.Observer

internal class EmptyViewObserver(private val fragment: PickerFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            // Layout animations are switched off before the empty view appears, and a fresh
            // LayoutTransition is installed when the list comes back.
            fragment.binding.root.layoutTransition = null
            fragment.pickedBar?.confirmButton?.visibility = View.GONE
            fragment.searchBar?.root?.visibility = View.GONE
            fragment.binding.emptyFriendView.root.visibility = View.VISIBLE
        } else {
            fragment.binding.root.layoutTransition = LayoutTransition()
            fragment.pickedBar?.confirmButton?.visibility = View.VISIBLE
            fragment.searchBar?.root?.visibility = View.VISIBLE
            fragment.binding.emptyFriendView.root.visibility = View.GONE
        }
    }
}
