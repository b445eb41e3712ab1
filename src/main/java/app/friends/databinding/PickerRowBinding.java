/*
 * Binds a picker row: a ConstraintLayout root holding a radio button, a name label and a squircle
 * avatar. The constructor stores the views as given. getContainer and getRoot return the same
 * root, and getContainer keeps its ConstraintLayout type.
 */
package app.friends.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.partner.friend.view.SquircleImageView;

public final class PickerRowBinding implements ViewBinding {
   @NonNull
   public final SquircleImageView avatar;
   @NonNull
   public final TextView name;
   @NonNull
   public final AppCompatRadioButton radio;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The parameter order (radio, name, avatar) differs from the field declaration order, so
    * callers must pass the views in this order.
    */
   public PickerRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton radio, @NonNull TextView name,
         @NonNull SquircleImageView avatar) {
      this.rootView = rootView;
      this.radio = radio;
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
