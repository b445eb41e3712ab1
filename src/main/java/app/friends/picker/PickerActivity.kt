/*
 * Hosts the friend picker. It reads a nested bundle from the launching intent for a result
 * receiver, request parameters and single and popup flags, builds the view model from them, and
 * applies theme and orientation before adding the picker fragment. A throwable during this setup
 * is logged and sent back as an Unknown client error. Every exit goes through finish, which clears
 * the repository's cached user and friends.
 */
package app.friends.picker

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.ResultReceiver
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.collation.DisplaySizeManager
import app.friendpicker.FriendRepository
import app.friendpicker2.FriendPickerViewModel
import app.friendpicker2.FriendPickerViewModelFactory
import app.friends.databinding.PickerLayoutBinding
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.partner.friend.model.ViewAppearance
import com.kakao.sdk.v2.partner.friend.R

open internal class PickerActivity : AppCompatActivity() {

    lateinit var resultReceiver: ResultReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Check passed argument
        try {
            // Without the nested bundle none of this setup runs and no receiver is set, so
            // finishWithError later sends nothing back.
            val bundle = intent.extras?.getBundle("key.bundle")
            if (bundle != null) {
                resultReceiver = bundle.getParcelable<ResultReceiver?>("key.result.receiver") as ResultReceiver
                val param: RequestPickerParams? = bundle.getParcelable("key.param")
                val single = bundle.getBoolean("key.issingle")
                val isPopup = bundle.getBoolean("key.ispopup")
                if (param != null) {
                    // Creating the view model here stores it in this activity's ViewModelStore
                    // with the launch arguments, so later requests on this store for the same
                    // class return this instance.
                    ViewModelProvider(
                        this.viewModelStore,
                        FriendPickerViewModelFactory(this.application, resultReceiver, param, single, isPopup)
                    ).get(FriendPickerViewModel::class.java)
                }

                // A null param makes this cast throw, which lands in the catch below.
                val params = param as RequestPickerParams
                // setTheme runs before setContentView below so the chosen style applies to the
                // inflated layout; appearances other than LIGHT and DARK keep the current theme.
                if (params.viewAppearance == ViewAppearance.LIGHT) {
                    setTheme(if (isPopup) R.style.DayOnlyPopup else R.style.DayOnlyFull)
                } else if (params.viewAppearance == ViewAppearance.DARK) {
                    setTheme(if (isPopup) R.style.NightOnlyPopup else R.style.NightOnlyFull)
                }

                // Only false locks portrait; any other value leaves orientation as it is.
                if (params.enableLandScape == false) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                //Keep the window size updated.
                DisplaySizeManager.updateWindowSize(applicationContext, isPopup)
            }
        } catch (t: Throwable) {
            SdkLog.e(t)
            // The throwable is attached as the cause so the receiver gets the original error along
            // with the Unknown cause.
            finishWithError(ClientError(ClientErrorCause.Unknown).apply { initCause(t) })
        }

        // The layout holds R.id.fragment_container, where the fragment goes.
        setContentView(PickerLayoutBinding(layoutInflater.inflate(R.layout.picker_layout, null) as LinearLayout).root)

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second picker.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, PickerFragment())
                .commit()
        }
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving by back press is reported to the caller as a Cancelled client error.
        finishWithError(ClientError(ClientErrorCause.Cancelled, "cancelled."))
    }

    /**
     * Every way the picker closes comes here: back, cancel, confirm and errors.
     */
    override fun finish() {
        super.finish()
        //remove static cached data
        FriendRepository.me = null
        // Clearing here ties the repository's cached data to the picker's lifetime, since every
        // exit path passes through finish.
        FriendRepository.friends.clear()
    }

    /**
     *return given error as Callback. And finish the activity.
     */
    fun finishWithError(e: KakaoSdkError) {

        // If the launch bundle held no receiver, nothing is sent and the activity simply finishes.
        if (::resultReceiver.isInitialized) {
            val data = Bundle().apply {
                putSerializable("key.exception", e)
            }
            // The error travels as a Serializable under key.exception, together with
            // RESULT_CANCELED.
            resultReceiver.send(Activity.RESULT_CANCELED, data)
        }

        finish()
    }


}
