/*
 * Retrofit interface declaring one GET call to the SDK friends endpoint, which returns a page of
 * partner friends wrapped in PickerFriends. Every query parameter is nullable, and Retrofit leaves
 * out a query parameter whose value is null. Callers therefore pass only the type, filter, order,
 * paging and country-code values they need. The returned Call must still be executed or enqueued.
 */
package app.friends.api;

import com.kakao.sdk.partner.friend.network.model.PickerFriends;
import com.kakao.sdk.partner.talk.model.FriendFilter;
import com.kakao.sdk.partner.talk.model.FriendType;
import com.kakao.sdk.partner.talk.model.PartnerFriend;
import com.kakao.sdk.talk.model.FriendOrder;
import com.kakao.sdk.talk.model.Order;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PartnerFriendsService {
   @GET("v1/friends/sdk")
   @NotNull
   Call<PickerFriends<PartnerFriend>> fetchFriends(@Query("friend_type") @Nullable FriendType friendType, @Query("friend_filter") @Nullable FriendFilter friendFilter, @Query("friend_order") @Nullable FriendOrder friendOrder, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit, @Query("order") @Nullable Order order, @Query("country_codes") @Nullable String countryCodes);
}
