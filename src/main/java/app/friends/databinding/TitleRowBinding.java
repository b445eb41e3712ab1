/*
 * Binds a ConstraintLayout row with one title label. getContainer returns the root typed as
 * ConstraintLayout, while getRoot returns the same object as a View.
 */
package app.friends.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView title;

   public TitleRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
      this.rootView = rootView;
      this.title = title;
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
