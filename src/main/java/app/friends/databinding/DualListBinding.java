/*
 * Binds two RecyclerViews, where the root view is itself a RecyclerView and the second list is
 * held in its own field. Both are stored as given, and getRoot returns the root list.
 */
package app.friends.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView secondaryList;
   @NonNull
   public final RecyclerView rootView;

   public DualListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondaryList) {
      this.rootView = rootView;
      this.secondaryList = secondaryList;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
