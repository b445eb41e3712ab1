/*
 * Holds the options for a friend picker where several friends can be chosen, as a Parcelable. Each
 * shared option is overridden and passed on to RequestPickerParams, and the class adds a pickable
 * count range and whether picked friends are shown.
 */
package com.kakao.sdk.partner.friend.model

import kotlinx.android.parcel.Parcelize

/**
 * Unlike the parent, dimBlockedUser defaults to false here; by default 1 to 30 friends may be
 * picked.
 */
@Parcelize
class RequestMultiPickerParams(
    override val pickerPickerFriendType: PickerFriendType = PickerFriendType.ALL,
    override val title: String,
    override val viewAppearance: ViewAppearance = ViewAppearance.AUTO,
    override val countryCodes: List<String>? = null,
    override val usingOsFilter: OsFilter? = OsFilter.ALL,
    override val enableLandScape: Boolean? = true,
    override val enableSearch: Boolean? = true,
    override val enableIndex: Boolean? = true,
    override val searchPlaceHolder: String? = null,
    override val showMyProfile: Boolean? = true,
    override val showFavorite: Boolean? = true,
    override val dimBlockedUser: Boolean? = false,

    val maxPickableCount: Int? = 30,
    val minPickableCount: Int? = 1,
    val showPickedFriend: Boolean? = true
) : RequestPickerParams(
    pickerPickerFriendType,
    title,
    viewAppearance,
    countryCodes,
    usingOsFilter,
    enableLandScape,
    enableSearch,
    enableIndex,
    searchPlaceHolder,
    showMyProfile,
    showFavorite,
    dimBlockedUser
)
