package unnamed

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/** Loads one native ad when its flag is on, then calls back; with the flag off it fails at once. */
object NativeAdLoader {
    fun load(context: Context?, enabled: Boolean, adUnitId: String, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit) {
        if (context == null || !enabled) {
            onFailed()
            return
        }
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { onLoaded(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AdLog.logError(adError.message)
                    onFailed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
