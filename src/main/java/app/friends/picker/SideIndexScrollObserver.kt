/*
 * Attaches or detaches the side index view's scroll listener on the friend list from a Boolean
 * LiveData. True removes it so the index stops tracking list scrolls, and false adds it back.
 */
package app.friends.picker

import androidx.lifecycle.Observer
import com.kakao.sdk.partner.friend.view.SideIndexView
import com.kakao.sdk.v2.partner.friend.R

internal class SideIndexScrollObserver(private val fragment: PickerFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            fragment.sideIndexList?.friendList?.apply {
                // The listener is fetched from the view each time, so removal works only when it
                // is the same instance that was added.
                removeOnScrollListener(
                    fragment.requireView().findViewById<SideIndexView>(R.id.sideIv).onScrollListener
                )
            }
        } else {
            fragment.sideIndexList?.friendList?.apply {
                addOnScrollListener(
                    fragment.requireView().findViewById<SideIndexView>(R.id.sideIv).onScrollListener
                )
            }
        }
    }
}
