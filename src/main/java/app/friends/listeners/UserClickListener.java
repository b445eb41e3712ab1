/*
 * Click handler for a picked-friend row: on click it passes the user captured at construction to
 * the view holder's removeFriendCallback.
 */
package app.friends.listeners;

import android.view.View;

import com.kakao.sdk.partner.friend.model.Item;

public final class UserClickListener implements View.OnClickListener {
   public final Item.User user;
   public final PickedFriendAdapter.PickedFriendViewHolder viewHolder;

   public UserClickListener(PickedFriendAdapter.PickedFriendViewHolder viewHolder, Item.User user) {
      this.viewHolder = viewHolder;
      this.user = user;
   }

   @Override
   public final void onClick(View view) {
      this.viewHolder.removeFriendCallback.invoke(this.user);
   }
}
