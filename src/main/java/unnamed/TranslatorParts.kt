package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.media.MediaRecorder
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.fensavan.dogtranslator.TranslatorApplication
import com.fensavan.dogtranslator.component.home.translator.TranslatorViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** What hands AssetFileCopier the asset manager and a context. */
interface AssetOwner {
    val assetManager: AssetManager
    val context: Context
}

/** The translator's recording state: where the recording goes, and the recorder writing it. */
class TranslatorRepository @Inject constructor(@ApplicationContext override val context: Context) : AssetOwner {
    override val assetManager: AssetManager get() = context.assets
    var outputPath = ""
    var recorder: MediaRecorder? = null
}

/** Kind 5: the recording clock; every tick adds to the elapsed time and shows it, while recording. */
class TimerRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val viewModel = target as TranslatorViewModel
                viewModel.recordingTime += 100L
                viewModel.timeText.postValue(AdLog.formatTime(viewModel.recordingTime))
                if (viewModel.isRecording) viewModel.mainHandler.value.postDelayed(this, 100L)
            }
        }
    }
}

class RecorderErrorListener : MediaRecorder.OnErrorListener {
    override fun onError(recorder: MediaRecorder?, what: Int, extra: Int) {
        AdLog.logError("recorder error $what ($extra)")
    }
}

/** The result of the translator's permission request. */
interface ResultListener<T> {
    fun onResult(result: T)
}

object ToastHelper {
    fun showToast(fragment: Fragment, text: String) {
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}

/** Opens the app's page in the system settings, where a refused permission can be granted. */
class OpenSettingsAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
    }
}

/** The rewarded ad offered before a recording. */
class RewardedAdManager(private val context: Context) {
    var ad: RewardedAd? = null
    var isLoaded = false

    fun load() {
        RewardedAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                ad = rewardedAd
                isLoaded = true
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AdLog.logError(adError.message)
            }
        })
    }
}

/** When the rewarded ad closes: the ad is no longer showing, a new one loads, and the recording starts. */
class RewardedAdContentCallback(private val manager: RewardedAdManager, private val onDismissed: () -> Unit) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        TranslatorApplication.instance?.isAdShowing = false
        manager.load()
        onDismissed()
    }
}
