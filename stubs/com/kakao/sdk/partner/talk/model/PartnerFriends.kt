// Stand-in for the outside SDK's partner friend model, written from FriendRepository's calls: the
// friend that the friends API returns, and the paging context of a friends request, which is read
// back out of the next-page URL that the API gives.
package com.kakao.sdk.partner.talk.model

import com.kakao.sdk.talk.model.FriendOrder
import com.kakao.sdk.talk.model.Order
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

enum class FriendFilter { INVITABLE, REGISTERED, NONE }

enum class FriendType { KAKAO_TALK }

class PartnerFriend(
    val profileNickname: String?,
    val profileThumbnailImage: String?,
    val uuid: String,
    val favorite: Boolean,
    val talkOs: String?
)

class PartnerFriendsContext(
    val offset: Int? = null,
    val limit: Int? = null,
    val order: Order? = null,
    val friendOrder: FriendOrder? = null,
    val friendFilter: FriendFilter? = null,
    val friendType: FriendType? = null,
    val countryCodes: List<String>? = null
) {
    constructor(url: String) : this(url.toHttpUrl())

    private constructor(url: HttpUrl) : this(
        offset = url.queryParameter("offset")?.toInt(),
        limit = url.queryParameter("limit")?.toInt(),
        friendOrder = url.queryParameter("friend_order")?.let { FriendOrder.valueOf(it) },
        friendFilter = url.queryParameter("friend_filter")?.let { FriendFilter.valueOf(it) },
        friendType = url.queryParameter("friend_type")?.let { FriendType.valueOf(it) },
        countryCodes = url.queryParameter("country_codes")?.split(",")
    )
}
