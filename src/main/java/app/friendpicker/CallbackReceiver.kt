package app.friendpicker

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.model.SelectedUsers

/**
 * Hands the picker's result to the launcher's callback on the given handler's thread: RESULT_OK
 * carries the picked friends under "key.selected.friends", any other code the error under
 * "key.exception".
 */
class CallbackReceiver(
    private val callback: (SelectedUsers?, Throwable?) -> Unit,
    handler: Handler
) : ResultReceiver(handler) {
    /**
     * This runs on the handler's thread and calls the callback exactly once per result.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        if (resultCode == Activity.RESULT_OK) {
            // A missing bundle or list gives an empty selection, so RESULT_OK never passes null
            // users.
            val users = resultData?.getParcelableArrayList<SelectedUser>("key.selected.friends") ?: arrayListOf()
            callback(SelectedUsers(users), null)
        } else {
            // Every other code, cancel included, passes null users; the error is null if the
            // bundle holds none.
            callback(null, resultData?.getSerializable("key.exception") as Throwable?)
        }
    }
}
