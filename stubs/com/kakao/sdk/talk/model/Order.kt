// Stand-in for the outside SDK's friend list ordering types, with the values the picker uses.
package com.kakao.sdk.talk.model

enum class FriendOrder { NICKNAME }

/** Ascending or descending; the picker never sets it, so it has no value here. */
enum class Order
