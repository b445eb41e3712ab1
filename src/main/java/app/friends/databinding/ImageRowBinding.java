/*
 * Binds a ConstraintLayout root that holds a single ImageView. The constructor stores both
 * references unchanged, and getRoot returns the root as a plain View.
 */
package app.friends.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
   /**
    * ContainerBinding uses this row as its empty friend view.
    */
   @NonNull
   public final ImageView image;
   @NonNull
   public final ConstraintLayout rootView;

   public ImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
      this.rootView = rootView;
      this.image = image;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
