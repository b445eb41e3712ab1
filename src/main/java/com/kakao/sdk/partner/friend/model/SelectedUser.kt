/*
 * Carries one picked friend's nickname and uuid, either of which may be null.
 */
package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelectedUser(val profileNickname: String?, val uuid: String?): Parcelable
