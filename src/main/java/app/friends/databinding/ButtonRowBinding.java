package app.friends.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a row of text and an image button: the picked count and the confirm button.
 */
public final class ButtonRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView countText;
   @NonNull
   public final ImageButton confirmButton;

   public ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout, @NonNull TextView text,
         @NonNull ImageButton button) {
      this.rootView = rootView;
      this.countText = text;
      this.confirmButton = button;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
