/*
 * Handles the picker's cancel button. It wraps a Cancelled ClientError in a Bundle and sends it to
 * the view model's ResultReceiver, then finishes the hosting activity.
 */
package app.friends.picker;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

public final class CancelClickListener implements View.OnClickListener {
   public final PickerFragment fragment;

   public CancelClickListener(PickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      ClientError error = new ClientError(ClientErrorCause.Cancelled, "cancelled.");
      ResultReceiver resultReceiver = fragment.getViewModel().resultReceiver;
      Bundle bundle = new Bundle();
      // ClientError is stored as a Serializable, so the receiver must read it back with
      // getSerializable under the same key.
      bundle.putSerializable("key.exception", error);
      // RESULT_CANCELED marks cancellation; the confirm path sends RESULT_OK with the selected
      // friends.
      resultReceiver.send(Activity.RESULT_CANCELED, bundle);
      // requireActivity throws IllegalStateException if the fragment is not attached when the
      // click arrives.
      fragment.requireActivity().finish();
   }
}
