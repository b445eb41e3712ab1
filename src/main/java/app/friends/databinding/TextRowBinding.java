/*
 * Binds a LinearLayout row with one text label. getContainer returns the root typed as
 * LinearLayout, while getRoot returns the same object as a View.
 */
package app.friends.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
   @NonNull
   public final TextView label;
   @NonNull
   public final LinearLayout rootView;

   public TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
      this.rootView = rootView;
      this.label = label;
   }

   @NonNull
   public LinearLayout getContainer() {
      return this.rootView;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
