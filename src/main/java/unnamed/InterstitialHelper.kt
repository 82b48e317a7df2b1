package unnamed

import android.app.Activity

/** Runs its callback, the showing of a loaded interstitial, when started. */
class InterstitialHelper(val activity: Activity) {
    var callback: (() -> Unit)? = null

    fun start() {
        callback?.invoke()
    }
}
