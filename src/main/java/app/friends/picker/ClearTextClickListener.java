/*
 * Click handler that clears the search input by setting empty text, which also notifies any text
 * watchers on that field.
 */
package app.friends.picker;

import android.view.View;

import app.friends.databinding.SearchBarBinding;

public final class ClearTextClickListener implements View.OnClickListener {
   public final SearchBarBinding binding;

   public ClearTextClickListener(SearchBarBinding binding) {
      this.binding = binding;
   }

   @Override
   public final void onClick(View it) {
      this.binding.searchInput.setText("");
   }
}
