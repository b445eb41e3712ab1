/*
 * Checks the picker parameters, loads the friend list through FriendRepository, then opens a
 * picker screen whose result comes back through a CallbackReceiver. Multi-picker parameters with
 * bad counts are reported at once through a receiver, with no fetch and no screen. Otherwise the
 * screen starts only after the fetch succeeds; a fetch error goes straight to the callback.
 */
package app.friendpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity

class PickerLauncher(
    private val isSingle: Boolean = false,
    private val isPopup: Boolean = false
) {
    fun launch(
        context: Context,
        param: Parcelable,
        callback: (SelectedUsers?, Throwable?) -> Unit
    ) {
        if (param is RequestMultiPickerParams) {
            // Checks run in order and the first failure wins; for example, min 5 and max 3 pass
            // the first two checks and fail the third.
            val error = when {
                param.minPickableCount!! < 1 -> {
                    ClientError(
                        ClientErrorCause.BadParameter,
                        "Parameter minPickableCount must be greater than 1."
                    )
                }
                param.maxPickableCount!! > 100 -> {
                    ClientError(
                        ClientErrorCause.BadParameter,
                        "Parameter maxPickableCount must be 100 or less."
                    )
                }
                param.minPickableCount!! > param.maxPickableCount!! -> {
                    ClientError(
                        ClientErrorCause.BadParameter,
                        "Parameter maxPickableCount is greater than or equal to parameter minPickableCount"
                    )
                }
                else -> null
            }
            error?.also {
                val receiver = CallbackReceiver(
                    callback = callback,
                    handler = Handler(Looper.getMainLooper())
                )
                // The error takes the same route a cancelled picker would, as RESULT_CANCELED with
                // the exception under "key.exception".
                receiver.send(Activity.RESULT_CANCELED, Bundle().apply { putSerializable("key.exception", it) })
                return
            }
        }
        // A param that is not a RequestPickerParams throws ClassCastException here.
        val params = param as RequestPickerParams
        FriendRepository.fetchFriends(params.pickerPickerFriendType, params.countryCodes) { error ->
            if (error != null) {
                callback(null, error)
            } else {
                val clazz = when {
                    isPopup -> FriendPopupPickerActivity::class.java
                    else -> FriendPickerActivity::class.java
                }
                val intent = Intent(context, clazz)
                // Everything the picker activity gets, including the receiver that later calls the
                // callback on the main thread, travels in this one bundle under "key.bundle".
                val bundle = Bundle().apply {
                    putBoolean("key.issingle", isSingle)
                    putBoolean("key.ispopup", isPopup)
                    putParcelable(
                        "key.result.receiver", CallbackReceiver(
                            callback = callback,
                            handler = Handler(Looper.getMainLooper())
                        )
                    )
                    putParcelable("key.param", param)
                }
                // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
                context.startActivity(
                    intent.putExtra("key.bundle", bundle)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
