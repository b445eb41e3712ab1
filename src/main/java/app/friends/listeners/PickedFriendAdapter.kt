/*
 * Binds picked users to compact profile rows that show an image and a nickname. The adapter owns
 * pickedFriends. A holder's remove callback deletes the user from that list, notifies the
 * RecyclerView, then passes the user on to removeFriendCallback. When removable is set, each bound
 * row is laid out again with tighter spacing. Images come from loadProfileImage, which must run on
 * the main thread.
 */
package app.friends.listeners

import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.friends.databinding.ProfileRowBinding
import app.imageloader.ImageCache
import app.imageloader.dpToPixel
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
    val pickedFriends: MutableList<Item.User>,
    private val removeFriendCallback: (Item.User) -> Unit
) : RecyclerView.Adapter<PickedFriendAdapter.PickedFriendViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PickedFriendViewHolder(removable, ProfileRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
            // The user must still be in pickedFriends, because otherwise indexOf returns -1 and
            // removeAt throws. The list shrinks before notifyItemRemoved so getItemCount matches
            // the notification, and the outer callback runs last.
            val position = pickedFriends.indexOf(it)
            pickedFriends.removeAt(position)
            notifyItemRemoved(position)
            removeFriendCallback(it)
        }

    override fun onBindViewHolder(holder: PickedFriendViewHolder, position: Int) {
        val item = pickedFriends[position]
        holder.binding.run {
            // Every holder gets the adapter's own removable flag, so a row never moves between the
            // two layouts when recycled, and the non-removable path needs no reset.
            if (holder.removable) {
                root.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(dpToPixel(1F, root.resources), 0, dpToPixel(1F, root.resources), 0)
                }

                // Each ConstraintSet clones the container's current constraints, so the second set
                // starts from the avatar gap applied here. The name then sits 5.5dp below the
                // avatar and 6dp above the bottom edge.
                ConstraintSet().apply {
                    clone(container)
                    connect(avatar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPixel(6.5F, avatar.resources))
                    applyTo(container)
                }

                ConstraintSet().apply {
                    clone(container)
                    connect(name.id, ConstraintSet.TOP, avatar.id, ConstraintSet.BOTTOM, dpToPixel(5.5F, name.resources))
                    connect(name.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPixel(6F, name.resources))
                    applyTo(container)
                }
            }

            loadProfileImage(avatar, item)

            name.text = item.nickname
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
        val binding: ProfileRowBinding,
        /**
         * 각 사용자 프로필 아이템 삭제 콜백.
         */
        @JvmField val removeFriendCallback: (Item.User) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}

/**
 * Shows the placeholder image of the user (default_profile_image1..3 by uuid), then the user's
 * profile image from the memory cache or, once downloaded, from its URL.
 */
internal fun loadProfileImage(profileIv: ImageView, item: Item.User) {
    // Picks one of three themed placeholders from the uuid hash. A hash of -7 gives rem -1, then
    // abs 1, so default_profile_image2. A null uuid gives 0, so image1. resourceId stays 0 if the
    // attribute does not resolve.
    val imageResId = TypedValue().also { value ->
        when (abs(item.uuid?.hashCode()?.rem(3) ?: 0)) {
            1 -> profileIv.context.theme.resolveAttribute(R.attr.default_profile_image2, value, true)
            2 -> profileIv.context.theme.resolveAttribute(R.attr.default_profile_image3, value, true)
            else -> profileIv.context.theme.resolveAttribute(R.attr.default_profile_image1, value, true)
        }
    }.resourceId

    ImageCache[profileIv.context].run {
        val profileImageUrl = item.profileImageUrl
        // Off the main thread, IllegalStateException is thrown before the ImageView is changed.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // The placeholder is set first, so it stays visible when there is no URL and while a
            // download is pending.
            if (imageResId != 0) {
                profileIv.setImageDrawable(ContextCompat.getDrawable(profileIv.context, imageResId))
            }
            if (profileImageUrl != null) {
                // A memory-cache hit replaces the placeholder at once. A miss hands the view, the
                // URL and this cache's downloader to an ImageLoadTask on the cache's executor.
                val cachedBitmap = ImageCache.memoryCache[profileImageUrl]
                if (cachedBitmap != null) {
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
}
