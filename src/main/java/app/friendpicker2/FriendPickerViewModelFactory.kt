/*
 * Builds FriendPickerViewModel from the five values passed to this factory's constructor.
 */
package app.friendpicker2

import android.app.Application
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FriendPickerViewModelFactory(
    private val application: Application,
    private val resultReceiver: ResultReceiver,
    private val param: Parcelable,
    private val isSingle: Boolean,
    private val isPopup: Boolean
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * isAssignableFrom passes for FriendPickerViewModel or any supertype of it, such as ViewModel.
     * Any other class throws IllegalArgumentException with no message.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(FriendPickerViewModel::class.java))
            FriendPickerViewModel(
                application, resultReceiver,
                param, isSingle, isPopup
            ) as T
        else throw IllegalArgumentException()
    }
}
