/*
 * Requests an interstitial ad from the Google Mobile Ads SDK and keeps the result in
 * interstitialAd, which only the asynchronous load callback sets.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdManager(
    val context: Context,
    val adUnitId: String,
    val enabled: Boolean
) {
    /**
     * Null until a load succeeds and reset to null when a load fails, so callers must check it
     * before showing an ad.
     */
    var interstitialAd: InterstitialAd? = null
    fun loadAd() {
        logCall("loadAds")
        val adRequest = AdRequest.Builder().build()
        // The load is asynchronous, so right after loadAd returns interstitialAd still holds its
        // previous value.
        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logMessage(adError.toString())
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    logMessage("Ad was loaded.")
                    interstitialAd = ad
                }
            })
    }
}
