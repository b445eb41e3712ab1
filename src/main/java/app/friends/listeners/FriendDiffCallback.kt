/*
 * Tells DiffUtil how two lists of Items differ, so an adapter can update only the rows that
 * changed. Identity comes from hashCode, and contents come from one field per item type.
 */
package app.friends.listeners

import androidx.recyclerview.widget.DiffUtil
import com.kakao.sdk.partner.friend.model.Item

/**
 * [androidx.recyclerview.widget.RecyclerView.Adapter] 의 [androidx.recyclerview.widget.RecyclerView.Adapter.notifyDataSetChanged] 를 대신하여, 아이템이 변경된 경우에만 처리되도록 하는 클래스.
 */
internal class FriendDiffCallback(private val oldList: List<Item>, private val newList: List<Item>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Rows match only on equal hashCode, so a row whose hash changes is reported as a removal plus
     * an insertion, not as a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
    }

    /**
     * Headers compare only title and users only uuid, so a user who keeps the uuid but has a new
     * nickname counts as unchanged. The when must cover every Item subtype.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (val oldItem = oldList[oldItemPosition]) {
            is Item.Header -> {
                if (newList[newItemPosition] !is Item.Header) return false
                val newItem = newList[newItemPosition] as Item.Header
                oldItem.title == newItem.title
            }
            is Item.User -> {
                if (newList[newItemPosition] !is Item.User) return false
                val newItem = newList[newItemPosition] as Item.User
                oldItem.uuid == newItem.uuid
            }
            is Item.Divider -> newList[newItemPosition] is Item.Divider
            is Item.EmptySearchResult -> newList[newItemPosition] is Item.EmptySearchResult
        }
    }
}
