/*
 * Binds a friend list RecyclerView and a SideIndexView under one ConstraintLayout root. The
 * constructor stores the three views unchanged, and getRoot returns the root as a plain View.
 */
package app.friends.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.partner.friend.view.SideIndexView;

public final class SideIndexListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView friendList;
   @NonNull
   public final SideIndexView sideIndex;
   @NonNull
   public final ConstraintLayout rootView;

   public SideIndexListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView friendList, @NonNull SideIndexView sideIndex) {
      this.rootView = rootView;
      this.friendList = friendList;
      this.sideIndex = sideIndex;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
