package app.friendpicker

import com.kakao.sdk.auth.network.kapiWithOAuth
import com.kakao.sdk.network.ApiCallback
import com.kakao.sdk.network.ApiFactory
import app.friends.api.PartnerFriendsService
import com.kakao.sdk.partner.friend.model.PickerFriendType
import com.kakao.sdk.partner.friend.network.model.Me
import com.kakao.sdk.partner.friend.network.model.PickerFriends
import com.kakao.sdk.partner.talk.model.FriendFilter
import com.kakao.sdk.partner.talk.model.FriendType
import com.kakao.sdk.partner.talk.model.PartnerFriend
import com.kakao.sdk.partner.talk.model.PartnerFriendsContext
import com.kakao.sdk.talk.model.FriendOrder

/**
 * Shared, process-wide state. The friend list keeps growing across pages of one load; the paging
 * context stays until the last page arrives or a fetch fails, so the next load starts over, with an
 * empty list and its own filter and country codes.
 */
object FriendRepository {
    private val friendApi = ApiFactory.kapiWithOAuth.create(PartnerFriendsService::class.java)
    internal var pagingContext: PartnerFriendsContext? = null
    var friends: MutableList<PartnerFriend> = mutableListOf()
    var me: Me? = null

    fun fetchFriends(friendFilter: PickerFriendType, countryCodes: List<String>?, callback: (Throwable?) -> Unit) {

        // The filter, order and country codes are only applied when the first page's context is
        // built. Later pages are built from the next-page URL alone.
        if (pagingContext == null) {
            friends.clear()
            val filter = when (friendFilter) {
                PickerFriendType.INVITABLE -> FriendFilter.INVITABLE
                PickerFriendType.REGISTERED -> FriendFilter.REGISTERED
                else -> FriendFilter.NONE
            }
            // The limit of 10000 asks for as many friends per page as the request allows, which
            // keeps the number of round trips low.
            pagingContext = PartnerFriendsContext(
                limit = 10000,
                friendType = FriendType.KAKAO_TALK,
                friendOrder = FriendOrder.NICKNAME,
                friendFilter = filter,
                countryCodes = countryCodes
            )
        }

        pagingContext?.let { ctx ->
            requestPage(ctx) { result, error ->
                if (error != null) {
                    // A failed fetch starts over next time, with the next caller's filter.
                    pagingContext = null
                    callback(error)
                } else if (result != null) {
                    friends.addAll(result.friends.elements)
                    // The final page is the one with no next-page URL. The load is complete before
                    // the callback runs.
                    if (result.friends.afterUrl == null) {
                        me = result.me
                        pagingContext = null
                        callback(null)
                    } else {
                        // More pages remain: continue from the next page URL
                        pagingContext = PartnerFriendsContext(result.friends.afterUrl!!)
                        // Each further page is requested by recursing from inside the previous
                        // response.
                        fetchFriends(friendFilter, countryCodes, callback)
                    }
                }
            }
        }
    }

    private fun requestPage(
        context: PartnerFriendsContext,
        callback: (PickerFriends<PartnerFriend>?, Throwable?) -> Unit
    ) {

        val request = friendApi.fetchFriends(
            /* friendType = */ context.friendType,
            /* friendFilter = */ context.friendFilter,
            /* friendOrder = */ context.friendOrder,
            /* offset = */ context.offset,
            /* limit = */ context.limit,
            /* order = */ context.order,
            /* countryCodes = */ context.countryCodes?.joinToString(",")
        )

        request.enqueue(object : ApiCallback<PickerFriends<PartnerFriend>>() {
            override fun onComplete(result: PickerFriends<PartnerFriend>?, error: Throwable?) {
                callback(result, error)
            }
        })
    }
}
