/*
 * Groups two nested bindings and a footer under one ConstraintLayout root. The constructor only
 * stores references, so callers must build the child bindings first.
 */
package app.friends.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding combining the empty friend view (an image row), the button row and a footer.
 */
public final class ContainerBinding implements ViewBinding {
   @NonNull
   public final LinearLayout footer;
   @NonNull
   public final ImageRowBinding emptyFriendView;
   @NonNull
   public final ButtonRowBinding buttonRow;
   @NonNull
   public final ConstraintLayout rootView;

   public ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageRowBinding emptyFriendView, @NonNull ButtonRowBinding buttonRow,
         @NonNull LinearLayout footer) {
      this.rootView = rootView;
      this.emptyFriendView = emptyFriendView;
      this.buttonRow = buttonRow;
      this.footer = footer;
   }

   /**
    * Narrows ViewBinding.getRoot's return type to ConstraintLayout, so callers get the layout
    * without a cast.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
