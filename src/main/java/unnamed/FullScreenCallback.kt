package unnamed

import com.fensavan.dogtranslator.TranslatorApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** When the ad is dismissed or fails to show: the held ad is dropped, the showing flag cleared, the action run. */
class FullScreenCallback(
    private val action: () -> Unit,
    private val adManager: InterstitialAdManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() = finish()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = finish()

    private fun finish() {
        adManager.interstitialAd = null
        TranslatorApplication.instance?.isAdShowing = false
        action()
    }
}
