package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for AndroidX's view binding interface (no registry here serves it): a binding hands out
 * the root view of the layout it holds.
 */
public interface ViewBinding {
   @NonNull
   View getRoot();
}
