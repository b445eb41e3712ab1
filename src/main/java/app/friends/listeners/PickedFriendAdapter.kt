package app.friends.listeners

import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.friends.databinding.ItemPickedFriendBinding
import app.imageloader.ImageCache
import app.friends.imageloader.dpToPixels
import app.friends.network.ImageLoadTask
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.v2.partner.friend.R
import kotlin.math.abs

/**
 * 선택된 사용자 목록의 [RecyclerView] 를 위한 [androidx.recyclerview.widget.RecyclerView.Adapter].
 */
internal class PickedFriendAdapter(
    private val removable: Boolean,
    /**
     * [Item] 목록.
     */
    private val pickedFriends: MutableList<Item.User>,
    private val removeFriendCallback: (Item.User) -> Unit
) : RecyclerView.Adapter<PickedFriendAdapter.PickedFriendViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PickedFriendViewHolder(removable, ItemPickedFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
            // The list is searched by equality, so duplicate users resolve to the first match; if
            // the user is no longer present, indexOf gives -1 and removeAt throws.
            val position = pickedFriends.indexOf(it)
            pickedFriends.removeAt(position)
            notifyItemRemoved(position)
            // The callback runs after the row is already removed from this adapter's list and its
            // removal is notified.
            removeFriendCallback(it)
        }

    override fun onBindViewHolder(holder: PickedFriendViewHolder, position: Int) {
        val item = pickedFriends[position]
        holder.binding.run {
            // Removable rows get 1dp side margins and extra top and bottom spacing around the
            // image and nickname; non-removable rows keep their inflated layout, but a recycled
            // holder is never reset, since removable is fixed per adapter.
            if (holder.removable) {
                root.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(dpToPixels(1F, root.resources), 0, dpToPixels(1F, root.resources), 0)
                }

                ConstraintSet().apply {
                    clone(root)
                    connect(profileIv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPixels(6.5F, profileIv.resources))
                    applyTo(root)
                }

                ConstraintSet().apply {
                    clone(root)
                    connect(pickedNicknameTv.id, ConstraintSet.TOP, profileIv.id, ConstraintSet.BOTTOM, dpToPixels(5.5F, pickedNicknameTv.resources))
                    connect(pickedNicknameTv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPixels(6F, pickedNicknameTv.resources))
                    applyTo(root)
                }
            }

            val imageResId = TypedValue().also { value ->
                when (abs(item.uuid?.hashCode()?.rem(3) ?: 0)) {
                    1 -> root.context.theme.resolveAttribute(R.attr.default_profile_image2, value, true)
                    2 -> root.context.theme.resolveAttribute(R.attr.default_profile_image3, value, true)
                    else -> root.context.theme.resolveAttribute(R.attr.default_profile_image1, value, true)
                }
            }.resourceId

            ImageCache[holder.itemView.context].run {
                val profileImageUrl = item.profileImageUrl
                val downloader = this.downloader
                // Binding off the main thread throws instead of touching views.
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    // A zero resource id means the attribute did not resolve, so the placeholder
                    // is skipped.
                    if (imageResId != 0) {
                        profileIv.setImageDrawable(ContextCompat.getDrawable(profileIv.context, imageResId))
                    }
                    if (null != profileImageUrl) {
                        // A memory hit is shown at once; otherwise the download runs on the
                        // executor and the placeholder stays until it finishes.
                        val cachedBitmap = ImageCache.memoryCache[profileImageUrl]
                        if (null != cachedBitmap) {
                            profileIv.setImageBitmap(cachedBitmap)
                        } else {
                            executor.submit(ImageLoadTask(
                                profileIv,
                                profileImageUrl,
                                downloader
                            ))
                        }
                    }
                } else {
                    throw IllegalStateException(
                        "Method call should happen from the main thread."
                    )
                }
            }

            pickedNicknameTv.text = item.nickname
            root.setOnClickListener(
                UserClickListener(
                    holder,
                    item
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return pickedFriends.size
    }

    class PickedFriendViewHolder(
        val removable: Boolean,
        val binding: ItemPickedFriendBinding,
        /**
         * 각 사용자 프로필 아이템 삭제 콜백.
         */
        val removeFriendCallback: (Item.User) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
