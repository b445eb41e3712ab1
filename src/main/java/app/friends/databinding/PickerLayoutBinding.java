/*
 * Wraps a single LinearLayout. getContainer and getRoot return the same object, and getContainer
 * keeps the LinearLayout type so callers can use layout methods without casting.
 */
package app.friends.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PickerLayoutBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   public PickerLayoutBinding(@NonNull LinearLayout root) {
      this.root = root;
   }

   @NonNull
   public LinearLayout getContainer() {
      return this.root;
   }

   @NonNull
   public View getRoot() {
      return this.root;
   }
}
