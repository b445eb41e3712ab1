package com.kakao.sdk.partner.friend.model

/**
 * 친구 목록의 한 행입니다.
 */
sealed class Item {
    data class Header(val title: String) : Item()

    /**
     * Equal users share a row identity; [checked] is state, kept out of equality.
     */
    data class User(
        val nickname: String?,
        val profileImageUrl: String?,
        private val id: String?,
        val isMyProfile: Boolean = false
    ) : Item() {
        /**
         * This exposes the private id, which still takes part in equality.
         */
        val uuid: String?
            get() = id
        /**
         * Declared in the body, so equals, hashCode and copy ignore it.
         */
        var checked = false
    }

    object Divider : Item()

    object EmptySearchResult : Item()
}
