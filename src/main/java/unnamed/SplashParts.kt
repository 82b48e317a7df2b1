/*
 * Drives the splash screen and collects the tutorial ads. A ValueAnimator feeds
 * ProgressUpdateListener, which copies each frame's value into the progress bar. When the animator
 * ends, ProgressAnimatorListener navigates once and finishes the splash. NativeAdLoadedListener
 * stores the incoming native ads in OnBoardingActivity's static page slots. The small callback
 * objects only write log lines.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.component.splash.OnBoardingActivity
import com.fensavan.dogtranslator.component.splash.SplashActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.jvm.internal.Ref

class SplashBinding(private val rootView: ConstraintLayout, val progressBar: LinearProgressIndicator) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The splash bar follows the animator. */
class ProgressUpdateListener(private val activity: SplashActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an integer animator; any other kind of value throws here.
        activity.binding.progressBar.progress = animation.animatedValue as Int
    }
}

/** At the end of the progress the splash navigates once, through the interstitial when one is loaded. */
class ProgressAnimatorListener(private val activity: SplashActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // hasNavigated lives on the activity, so a second end callback, or any other path that
        // sets the flag first, cannot navigate twice.
        if (activity.hasNavigated) return
        activity.hasNavigated = true
        activity.runWithInterstitial(activity.shouldShowAd(), SplashStartAction(activity), SplashInitAction(activity))
        // The splash finishes right after handing off, without waiting for the interstitial or
        // either action.
        activity.finish()
    }
}

/** Tutorial ads go to OnBoardingActivity's page slots in the order they arrive. */
class NativeAdLoadedListener(
    private val currentIndex: Ref.IntRef,
    private val onClick: () -> Unit,
    private val onClose: () -> Unit,
    private val onImpression: () -> Unit
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // The counter is read and then incremented, so the first ad fills slot 0. A fourth or
        // later ad matches no branch and is dropped, though the counter still advances and
        // onImpression still runs.
        when (currentIndex.element++) {
            0 -> OnBoardingActivity.firstPageAd = ad
            1 -> OnBoardingActivity.secondPageAd = ad
            2 -> OnBoardingActivity.thirdPageAd = ad
        }
        onImpression()
    }
}

object NativeClickCallback : () -> Unit {
    override fun invoke() = AdLog.log("native ad clicked")
}

object NativeCloseCallback : () -> Unit {
    override fun invoke() = AdLog.log("native ad closed")
}

object NativeImpressionCallback : () -> Unit {
    override fun invoke() = AdLog.log("native ad loaded")
}

object NativeFailCallback : () -> Unit {
    override fun invoke() = AdLog.log("tutorial native ads failed")
}

object NativeLoadCallback : () -> Unit {
    override fun invoke() = AdLog.log("language native ad failed")
}
