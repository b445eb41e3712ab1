/*
 * Backs the picker's friend list with four row kinds, using each kind's layout resource id as its
 * view type so that one mapping drives creation, binding and casting. The adapter holds no copy of
 * its own: the owner replaces items and pickedFriends and must notify changes itself, and the
 * picked list is read only when a row is tapped.
 */
package app.friends.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.friends.databinding.ImageRowBinding
import app.friends.databinding.PickerRowBinding
import app.friends.databinding.TextRowBinding
import app.friends.databinding.TitleRowBinding
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.v2.partner.friend.R

/**
 * 친구 목록의 [RecyclerView.Adapter] 입니다. 행을 누르면 선택된 친구는 [removeFriend] 로, 아니면
 * [addFriend] 로 넘기고, 이미 [maxPickableCount] 명을 골랐으면 [addFriend] 에 null 을 넘깁니다.
 */
internal class FriendListAdapter(
    private val maxPickableCount: Int,
    private val addFriend: (Item.User?) -> Unit,
    private val removeFriend: (Item.User) -> Unit
) : RecyclerView.Adapter<FriendListAdapter.RowViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so the owner must follow it with a notify
     * call.
     */
    var items: List<Item> = emptyList()
    /**
     * Only its size is used, and only at tap time, to enforce maxPickableCount.
     */
    var pickedFriends: List<Item.User> = emptyList()

    /**
     * Because User equality ignores checked, every row whose user equals this one is redrawn;
     * finding them scans the whole item list on each call.
     */
    fun setChecked(user: Item.User, checked: Boolean) {
        user.checked = checked
        items.forEachIndexed { position, item -> if (item == user) notifyItemChanged(position) }
    }

    override fun getItemCount() = items.size

    /**
     * The layout id is also the view type, so onCreateViewHolder can inflate it directly; the when
     * is exhaustive over the sealed Item, so a new subclass must be mapped here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Item.Header -> R.layout.title_row
        is Item.User -> R.layout.picker_row
        is Item.Divider -> R.layout.image_row
        is Item.EmptySearchResult -> R.layout.text_row
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The casts assume each layout's root is a ConstraintLayout, except text_row's, which is a
        // LinearLayout.
        return RowViewHolder(when (viewType) {
            R.layout.title_row -> TitleRowBinding(row as ConstraintLayout, row.findViewById(R.id.title))
            R.layout.picker_row ->
                PickerRowBinding(row as ConstraintLayout, row.findViewById(R.id.radio), row.findViewById(R.id.name), row.findViewById(R.id.avatar))
            // Divider rows carry no data, so the image is set once here and never rebound.
            R.layout.image_row -> ImageRowBinding(row as ConstraintLayout, row.findViewById<ImageView>(R.id.image).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(R.drawable.divider)
            })
            else -> TextRowBinding(row as LinearLayout, row.findViewById(R.id.label))
        })
    }

    /**
     * Only Header and User rows are bound; divider and empty-result rows keep what creation gave
     * them.
     */
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        when (val item = items[position]) {
            is Item.Header -> (holder.binding as TitleRowBinding).title.text = item.title
            is Item.User -> with(holder.binding as PickerRowBinding) {
                name.text = item.nickname
                radio.isChecked = item.checked
                // My own profile is shown, not picked.
                radio.visibility = if (item.isMyProfile) View.GONE else View.VISIBLE
                loadProfileImage(avatar, item)
                // The listener is replaced on every bind because holders are recycled, and
                // own-profile rows get null so that they do not keep the listener of a friend row
                // shown before.
                root.setOnClickListener(if (item.isMyProfile) null else View.OnClickListener {
                    when {
                        item.checked -> removeFriend(item)
                        // With maxPickableCount 1 and one friend already picked, tapping an
                        // unchecked friend calls addFriend(null) instead of adding a second.
                        pickedFriends.size >= maxPickableCount -> addFriend(null)
                        else -> addFriend(item)
                    }
                })
            }
            else -> Unit
        }
    }

    /**
     * The binding stays typed as ViewBinding; the casts in onBindViewHolder hold because
     * getItemViewType and onCreateViewHolder use the same mapping.
     */
    class RowViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
