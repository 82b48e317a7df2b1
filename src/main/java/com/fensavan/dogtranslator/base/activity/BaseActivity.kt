/*
 * A base activity for view-binding screens: onCreate applies immersive full-screen flags, inflates
 * and sets the binding, optionally loads an interstitial, then calls the open hooks in a fixed
 * order. runWithInterstitial either runs the action at once or hands the ad display to
 * InterstitialHelper. onWindowFocusChanged reapplies the immersive flags whenever focus returns.
 */
package com.fensavan.dogtranslator.base.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.TranslatorApplication
import com.fensavan.dogtranslator.component.splash.SplashActivity
import unnamed.AdConfig
import unnamed.AdLog
import unnamed.AppSingleton
import unnamed.FullScreenCallback
import unnamed.InterstitialAdManager
import unnamed.InterstitialHelper

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any hook runs, so reading binding earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: V

    val binding: V get() = viewBinding

    val adConfig = AdConfig

    /**
     * Built on first access, and the third argument is false only for SplashActivity.
     */
    val adHelper by lazy {
        InterstitialAdManager(this@BaseActivity, getAdUnitId(),
            this@BaseActivity !is SplashActivity)
    }
    private val interstitialHelper by lazy {
        InterstitialHelper(this@BaseActivity)
    }

    val appSingleton = AppSingleton

    open fun getAdUnitId(): String {
        return "ca-app-pub-0000000000000000/0000000000"
    }

    /**
     * A subclass returns true to make onCreate load an interstitial and log the screen name.
     */
    open fun isAdsEnabled() = false

    open fun createViewBinding(): V = inflateViewBinding()

    abstract fun inflateViewBinding(): V

    open fun setupViews() {}

    open fun observeBoardings() {}

    open fun loadBoardingData() {}

    open fun initViews() {}

    open fun initListeners() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Full screen
        window.decorView.systemUiVisibility = DEFAULT_FLAG
        // From API 30 the insets controller hides the navigation bars; older versions instead add
        // the light status bar flag on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.let {
                it.hide(WindowInsetsCompat.Type.navigationBars())
            }
        } else {
            var flags = window.decorView.systemUiVisibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // ORs onto the flags already set above, so DEFAULT_FLAG is kept.
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = flags
        }

        // Must come before setContentView and the hooks, which all rely on viewBinding.
        viewBinding = createViewBinding()
        setContentView(viewBinding.root)
        if (isAdsEnabled()) {
            adHelper.loadAd()
            AdLog.logScreen(this::class.java.simpleName)
        }

        // Hooks run in this order: views, data, listeners, then setup and the two boarding steps.
        initViews()
        initData()
        initListeners()
        setupViews()
        observeBoardings()
        loadBoardingData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time the window regains focus.
        if (hasFocus) {
            window.decorView.systemUiVisibility = DEFAULT_FLAG
        }
    }

    fun runWithInterstitial(
        isShowAds: Boolean,
        action: () -> Unit,
        onShowInter: () -> Unit,
    ) {
        // Reading adHelper here creates it if it has not been created yet; with no loaded ad or
        // isShowAds false, only action runs.
        if (adHelper.interstitialAd != null && isShowAds) {
            // When the helper fires, onShowInter runs first, then the ad is shown and isAdShowing
            // is set; action is not called in this branch.
            interstitialHelper.callback = {
                onShowInter.invoke()
                adHelper.interstitialAd?.setFullScreenContentCallback(FullScreenCallback({}, adHelper))
                adHelper.interstitialAd?.show(this)
                TranslatorApplication.instance?.isAdShowing = true
            }
            interstitialHelper.start()
        } else {
            action.invoke()
        }
    }

    private companion object {
        const val DEFAULT_FLAG = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}
