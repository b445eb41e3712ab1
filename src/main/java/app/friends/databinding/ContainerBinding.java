package app.friends.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding combining an image header and a footer; the button row argument is not kept.
 */
public final class ContainerBinding implements ViewBinding {
   @NonNull
   public final LinearLayout footer;
   @NonNull
   public final ImageRowBinding header;
   @NonNull
   public final ConstraintLayout rootView;

   public ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageRowBinding header, @NonNull ButtonRowBinding buttonRow,
         @NonNull LinearLayout footer) {
      this.rootView = rootView;
      this.header = header;
      this.footer = footer;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
