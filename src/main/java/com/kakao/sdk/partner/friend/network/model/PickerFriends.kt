package com.kakao.sdk.partner.friend.network.model

/**
 * One page of the friends API: the page of friends, with the next page's URL while more remain,
 * and the user's own profile.
 */
data class PickerFriends<T>(val friends: Page<T>, val me: Me?) {
    /**
     * afterUrl is null on the last page.
     */
    data class Page<T>(val elements: List<T>, val afterUrl: String?)
}

/**
 * Any field may be null.
 */
data class Me(val profileNickname: String?, val profileThumbnailImage: String?, val uuid: String?)
