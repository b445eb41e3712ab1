package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Open so that the multi-picker parameters can extend it and be passed wherever these parameters
 * are expected. Only title has no default, so it must always be given. The nullable options
 * default to showing everything: all friend types, all operating systems, and every view feature
 * switched on.
 */
@Parcelize
open class RequestPickerParams
/**
 * 생성자
 * @param pickerPickerFriendType 친구 보기 타입
 * @param title 최상단에 보여지는 AppBar에 표시할 화면 제목
 * @param viewAppearance Picker 뷰 테마
 * @param countryCodes 친구 목록을 필터링 하고자 할 경우, 국가코드를 입력한다.
 * @param usingOsFilter OS 기준 친구 목록 필터
 * @param enableLandScape LandScape 모드 활성화
 * @param enableSearch 친구 검색 활성화
 * @param enableIndex 현재 피커에서 보고 있는 친구 목록과 함께 현재 인덱스를 보여줌
 * @param searchPlaceHolder 검색 인터페이스 입력창의 가이드 문구
 * @param showMyProfile 자신의 프로필을 보여줄 지 여부
 * @param showFavorite Favorite 친구 목록을 노출해주는지 여부
 * @param dimBlockedUser 차단한 유저를 dim처리 할 지 여부
*/ (
    open val pickerPickerFriendType: PickerFriendType = PickerFriendType.ALL,
    open val title: String,
    open val viewAppearance: ViewAppearance = ViewAppearance.AUTO,
    open val countryCodes: List<String>? = null,
    open val usingOsFilter: OsFilter? = OsFilter.ALL,
    open val enableLandScape: Boolean? = true,
    open val enableSearch: Boolean? = true,
    open val enableIndex: Boolean? = true,
    open val searchPlaceHolder: String? = null,
    open val showMyProfile: Boolean? = true,
    open val showFavorite: Boolean? = true,
    open val dimBlockedUser: Boolean? = true
) : Parcelable
