/*
 * Ad listener that logs a failed load's message under the NativeAdmobManager tag, then runs the
 * optional failure callback.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdmobListener(private val onFailure: (() -> Unit)?) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.e("NativeAdmobManager", adError.message)
        onFailure?.invoke()
    }
}
