package com.kakao.sdk.partner.friend.model

/** 친구 보기 타입 */
enum class PickerFriendType { ALL, INVITABLE, REGISTERED }

/** Picker 뷰 테마 */
enum class ViewAppearance { AUTO, LIGHT, DARK }

/** OS 기준 친구 목록 필터; a value other than ALL keeps the friends whose talk OS is its lowercase name. */
enum class OsFilter { ALL, ANDROID, IOS }
