/*
 * Binds a profile row that is inflated from the profile_row layout: a ConstraintLayout root with a
 * name label and a squircle avatar. inflate creates the views, attaches them to the parent if
 * asked, and then finds the child views by id to build the binding.
 */
package app.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.partner.friend.view.SquircleImageView;
import com.kakao.sdk.v2.partner.friend.R;

public final class ProfileRowBinding implements ViewBinding {
   @NonNull
   public final SquircleImageView avatar;
   @NonNull
   public final TextView name;
   @NonNull
   public final ConstraintLayout rootView;

   public ProfileRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView name,
         @NonNull SquircleImageView avatar) {
      this.rootView = rootView;
      this.name = name;
      this.avatar = avatar;
   }

   @NonNull
   public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the inflated root rather than the parent, so the
      // cast to ConstraintLayout holds; attaching is then done by hand.
      ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.profile_row, parent, false);
      if (attachToParent) {
         // A non-null parent is required when attachToParent is true.
         parent.addView(root);
      }
      // The profile_row layout must contain views with the ids image, name and avatar, because
      // each one is looked up in the new root.
      return new ProfileRowBinding(root, root.findViewById(R.id.image), root.findViewById(R.id.name), root.findViewById(R.id.avatar));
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
