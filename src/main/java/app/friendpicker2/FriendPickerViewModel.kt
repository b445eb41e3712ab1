/*
 * Builds and filters the list shown by a friend picker. init casts the parcelable to
 * RequestPickerParams and copies three flags. buildItems reads those flags to filter and sort
 * friends from FriendRepository and to assemble the items list, which it publishes through
 * itemsLiveData. search replaces the published list with a filtered copy, or restores items when
 * the query is blank, and setUserChecked sets flags on entries inside items. Run buildItems before
 * search or setUserChecked, because both read the lists it fills.
 */
package app.friendpicker2

import android.app.Application
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.collation.NameMatcher
import app.collation.NicknameComparator
import app.friendpicker.FriendRepository
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.OsFilter
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.v2.partner.friend.R
import java.util.Locale
import kotlin.properties.Delegates

class FriendPickerViewModel(
    application: Application,
    @JvmField val resultReceiver: ResultReceiver,
    private val param: Parcelable,
    private val isSingle: Boolean,
    val isPopup: Boolean
) : AndroidViewModel(application) {

    val itemsLiveData = MutableLiveData<List<Item>>()
    val selectedUsersLiveData = MutableLiveData<List<Item.User>>()
    val items = mutableListOf<Item>()
    val friends = mutableListOf<Item.User>()
    val favoriteFriends = mutableListOf<Item.User>()
    @JvmField val selectedUsers = mutableListOf<Item.User>()
    val searchingLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()
    val repository = FriendRepository
    /**
     * Reading any of these three before init has assigned it throws IllegalStateException; init
     * sets all of them.
     */
    var showMyProfile by Delegates.notNull<Boolean>()
    var showFavorite by Delegates.notNull<Boolean>()
    var osFilter by Delegates.notNull<OsFilter>()
    private val comparator = NicknameComparator()
    private val context = application.applicationContext

    /**
     * Throws if param is not RequestPickerParams or any of the three flags is null.
     */
    init {
        val params = param as RequestPickerParams
        showMyProfile = params.showMyProfile!!
        showFavorite = params.showFavorite!!
        osFilter = params.usingOsFilter!!
    }

    /**
     * Returns a new list, so callers can change it without touching selectedUsers.
     */
    fun getSelectedUsers() = selectedUsers.toMutableList()

    /**
     * Appends to items, friends and favoriteFriends without clearing them, so each further call
     * adds every entry again.
     */
    fun buildItems() {
        // When osFilter isn't ALL, a friend is kept only if talkOs exactly equals the enum's name
        // lowercased in the default locale.
        val filteredFriends = repository.friends
            .filter { if (osFilter != OsFilter.ALL) it.talkOs == osFilter.name.lowercase(Locale.getDefault()) else true }

        filteredFriends.forEach {
            val user = Item.User(
                nickname = it.profileNickname,
                profileImageUrl = it.profileThumbnailImage,
                id = it.uuid
            )
            // The same User object goes into both lists, so with favorites shown it appears twice
            // in items.
            if (it.favorite) favoriteFriends.add(user)
            friends.add(user)
        }

        // Only friends is sorted; favoriteFriends keeps the filtered repository order.
        friends.sortWith(comparator)

        // With no friends left after filtering, the published list is empty and no profile section
        // is added, even if showMyProfile is set.
        if (friends.size == 0) {
            itemsLiveData.value = items
            emptyLiveData.value = true
            return
        } else {
            if (showMyProfile) {
                items.add(Item.Header(context.getString(R.string.my_profile)))
                // If me is null, the header and divider are still added with nothing between them.
                repository.me?.let {
                    items.add(
                        Item.User(
                            nickname = it.profileNickname,
                            profileImageUrl = it.profileThumbnailImage,
                            id = it.uuid,
                            isMyProfile = true
                        )
                    )
                }
                items.add(Item.Divider)
            }

            if (showFavorite && favoriteFriends.size > 0) {
                items.add(Item.Header(context.getString(R.string.favorite)))
                items.addAll(favoriteFriends)
                items.add(Item.Divider)
            }

            items.add(Item.Header(context.getString(R.string.friend)))
            items.addAll(friends)
            itemsLiveData.value = items
        }
    }

    fun search(searchText: String) {
        if (searchText.isBlank()) {
            searchingLiveData.value = false
            itemsLiveData.value = items
        } else {
            searchingLiveData.value = true
            val searchedItems = mutableListOf<Item>()
            searchedItems.add(Item.Header(context.getString(R.string.search_result)))
            searchedItems.addAll(friends.filter {
                // A null nickname is matched as an empty string.
                NameMatcher.matches(it.nickname ?: "", searchText)
            })

            // Size 1 means only the header is there and nothing matched, so the list becomes a
            // single empty-result entry.
            if (searchedItems.size == 1) {
                searchedItems.clear()
                searchedItems.add(Item.EmptySearchResult)
            }

            itemsLiveData.value = searchedItems
        }
    }

    fun setUserChecked(user: Item.User, checked: Boolean) {
        // A favorite user can sit in both the favorite and friend sections, so the first and last
        // index reach both entries; otherwise the two indices are equal. If user isn't in items,
        // indexOf gives -1 and the access throws.
        val firstIndex = items.indexOf(user)
        val lastIndex = items.lastIndexOf(user)
        (items[firstIndex] as Item.User).checked = checked
        (items[lastIndex] as Item.User).checked = checked
    }
}
