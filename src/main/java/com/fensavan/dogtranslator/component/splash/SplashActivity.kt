/*
 * Shows a splash screen with a progress bar that animates from 0 to 100 over 30 seconds,
 * preloading native ads, and then routes to the language screen on first open or to the main
 * screen otherwise. runLoading reads the "key_first_open" preference, starts the ad loads, and
 * builds the animator. The animator's update and end listeners are handed this activity.
 * navigateNext makes the routing decision from the same preference. The single progressAnimator is
 * shared state: paused in onPause, resumed in onResume, and cancelled and dropped in onDestroy.
 * inflateBinding checks the required views in a fixed order and fails naming the first one it
 * cannot find.
 */
package com.fensavan.dogtranslator.component.splash

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.component.home.MainActivity
import com.fensavan.dogtranslator.component.language.LanguageActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import unnamed.CommonPreferences
import unnamed.NativeAdLoadedListener
import unnamed.NativeAdLoader
import unnamed.NativeAdSetter
import unnamed.NativeAdmobListener
import unnamed.NativeClickCallback
import unnamed.NativeCloseCallback
import unnamed.NativeFailCallback
import unnamed.NativeImpressionCallback
import unnamed.NativeLoadCallback
import unnamed.ProgressAnimatorListener
import unnamed.ProgressUpdateListener
import unnamed.SplashBinding

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint(BaseAdsActivity::class)
class SplashActivity :
    Hilt_SplashActivity<SplashBinding>() {

    private var progressAnimator: ValueAnimator? = null

    @Inject
    lateinit var commonSharedPreferences: CommonPreferences

    var hasNavigated = false

    /**
     * Total animation time in milliseconds (30 seconds) for the run from START_PROGRESS to 100.
     */
    private val splashDuration = 30000L

    override fun runLoading() {
        logger()
        // The default of true means a preference that was never written counts as a first open.
        val isFirstOpen = commonSharedPreferences.getBoolean("key_first_open", true)
        if (isFirstOpen) {
            NativeAdLoader.load(this,
                adConfig.nativeLanguage,
                "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID",
                NativeAdSetter.instance,
                NativeLoadCallback)
        }

        // Reads the same key with the same default as the check above, so the two agree; the
        // tutorial load also needs adConfig.nativeTutorial.
        val isFirstOpenForTutorial = commonSharedPreferences.getBoolean("key_first_open", true)
        if (isFirstOpenForTutorial && adConfig.nativeTutorial) {
            // A mutable Int box that the listener can update across its ad callbacks, since a
            // plain local val cannot be changed from inside it.
            val currentIndex = Ref.IntRef()

            val adLoader = AdLoader.Builder(this, "YOUR_NATIVE_TUTORIAL_AD_UNIT_ID")
                .forNativeAd(
                    NativeAdLoadedListener(
                        currentIndex,
                        NativeClickCallback,
                        NativeCloseCallback,
                        NativeImpressionCallback
                    )
                )
                .withAdListener(NativeAdmobListener(NativeFailCallback))
                .build()

            val adRequest = AdRequest.Builder().build()
            // Asks the AdLoader for up to three native ads in one request.
            adLoader.loadAds(adRequest, 3)
        }

        // With the default accelerate-decelerate interpolator, the value is 50 at 15 seconds,
        // halfway through the 30-second run.
        progressAnimator = ValueAnimator.ofInt(START_PROGRESS, 100).apply {
            duration = splashDuration
            addUpdateListener(ProgressUpdateListener(this@SplashActivity))
            addListener(ProgressAnimatorListener(this@SplashActivity))
        }
        progressAnimator?.start()
    }

    override fun inflateBinding(): SplashBinding {
        // Inflated with no parent, and the root is cast to ConstraintLayout below.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Tracks which view is being checked (image, guideline, then progress bar), so the
        // exception names the first one missing.
        var missingId = R.id.appCompatImageView
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView) != null) {
            missingId = R.id.gdHorizontal
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.gdHorizontal) != null) {
                missingId = R.id.progress_bar
                val progressBar =
                    ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.progress_bar)
                if (progressBar != null) {
                    return SplashBinding(view as ConstraintLayout, progressBar)
                }
            }
        }
        // For example, if only the progress bar is absent, missingId is R.id.progress_bar at this
        // point.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun shouldShowAd(): Boolean {
        return adConfig.interSplash
    }

    override val nativeAdId: String
        get() = "YOUR_SPLASH_AD_UNIT_ID"

    companion object {
        const val START_PROGRESS = 0

        /**
         * Declared as an extension on SplashActivity, so callers need an activity receiver. It
         * starts LanguageActivity with key_from_splash set while first open is still true, and
         * MainActivity otherwise; this activity is not finished here.
         */
        fun SplashActivity.navigateNext() {
            logger()

            val isFirstOpen = commonSharedPreferences
                .getBoolean("key_first_open", true)
            if (isFirstOpen) {
                startActivity(Intent(this, LanguageActivity::class.java).apply {
                    putExtra("key_from_splash", true)
                })
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel because cancel notifies them of the end, which would
        // otherwise run end-of-splash handling on a destroyed activity.
        progressAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        progressAnimator = null
    }

    override fun onPause() {
        progressAnimator?.apply { pause() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // isPaused is false if the animator never started or has already ended, so only a run
        // interrupted by onPause is resumed.
        if (progressAnimator?.isPaused == true) progressAnimator?.resume()
    }
}
