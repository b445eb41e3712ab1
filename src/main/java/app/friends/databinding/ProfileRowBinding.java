package app.friends.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.partner.friend.view.SquircleImageView;

public final class ProfileRowBinding implements ViewBinding {
   @NonNull
   public final SquircleImageView avatar;
   @NonNull
   public final TextView name;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The image argument is not stored; only the root, name and avatar stay reachable.
    */
   public ProfileRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView name,
         @NonNull SquircleImageView avatar) {
      this.rootView = rootView;
      this.name = name;
      this.avatar = avatar;
   }

   @NonNull
   public ConstraintLayout getContainer() {
      return this.rootView;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
