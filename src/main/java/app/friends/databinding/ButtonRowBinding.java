package app.friends.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a row of text and an image button; callers can reach the children only through
 * the root.
 */
public final class ButtonRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   // Only the root view is kept; the child views are accepted but not stored.
   public ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout, @NonNull TextView text,
         @NonNull ImageButton button) {
      this.rootView = rootView;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
