/*
 * Handles the picker's confirm button. If fewer users are selected than the fragment's minimum, a
 * long toast shows that minimum and the picker stays open. Otherwise each selected user becomes a
 * SelectedUser holding nickname and uuid. The list is then sent to the view model's
 * ResultReceiver, and the activity finishes.
 */
package app.friends.picker;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Toast;

import com.kakao.sdk.partner.friend.model.Item;
import com.kakao.sdk.partner.friend.model.SelectedUser;
import com.kakao.sdk.v2.partner.friend.R;

import java.util.ArrayList;

public final class ConfirmClickListener implements View.OnClickListener {
   public final PickerFragment fragment;

   public ConfirmClickListener(PickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      // Example: with minPickableCount 2 and one selection, 1 < 2, so only the toast appears; with
      // exactly two selections the result is sent.
      if (fragment.getViewModel().getSelectedUsers().size() < fragment.minPickableCount) {
         Toast.makeText(fragment.requireContext(), fragment.getString(R.string.min_pickable_count_message, fragment.minPickableCount), Toast.LENGTH_LONG).show();
      } else {
         ArrayList<SelectedUser> selectedUsers = new ArrayList<>();
         for (Item.User user : fragment.getViewModel().getSelectedUsers()) {
            selectedUsers.add(new SelectedUser(user.getNickname(), user.getUuid()));
         }

         ResultReceiver resultReceiver = fragment.getViewModel().resultReceiver;
         Bundle bundle = new Bundle();
         // putParcelableArrayList requires an ArrayList of Parcelable items, which is why the
         // selected users are copied into a fresh ArrayList.
         bundle.putParcelableArrayList("key.selected.friends", selectedUsers);
         // RESULT_OK marks success; the caller reads the list under "key.selected.friends".
         resultReceiver.send(Activity.RESULT_OK, bundle);
         fragment.requireActivity().finish();
      }
   }
}
