/*
 * Binds a search bar: a ConstraintLayout root that holds a search box, a text input and an icon.
 * ClearTextClickListener empties searchInput through this binding.
 */
package app.friends.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ConstraintLayout searchBox;
   @NonNull
   public final EditText searchInput;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The parameter order (input, box, icon) differs from the field declaration order, so arguments
    * must follow this signature.
    */
   public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput, @NonNull ConstraintLayout searchBox,
         @NonNull ImageView icon) {
      this.rootView = rootView;
      this.searchInput = searchInput;
      this.searchBox = searchBox;
      this.icon = icon;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
