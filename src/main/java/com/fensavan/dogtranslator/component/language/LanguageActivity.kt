/*
 * Shows a fixed list of six languages, wires the back and next buttons, and fills one native ad
 * view. If another component has stored an ad in the static preloadedAd, that ad is shown once and
 * then cleared. Otherwise a new ad is requested through NativeAdLoader, with callbacks bound to
 * this activity.
 */
package com.fensavan.dogtranslator.component.language

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.base.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdFailedCallback
import unnamed.AdLoadedCallback
import unnamed.NativeAdLoader
import unnamed.BackClickListener
import unnamed.LanguageNextClickListener
import unnamed.CommonPreferences
import unnamed.LanguageActivityBinding
import unnamed.LanguageItem
import unnamed.LanguageItemBinder

@AndroidEntryPoint(BaseActivity::class)
class LanguageActivity : Hilt_LanguageActivity<LanguageActivityBinding>() {

    companion object {
        /**
         * Static, so it can be filled before this activity exists. Because it is cleared both when
         * it is used and in onDestroy, each stored ad is shown by at most one instance.
         */
        var preloadedAd: NativeAd? = null
    }

    @Inject
    lateinit var commonPreferences: CommonPreferences

    override fun inflateViewBinding(): LanguageActivityBinding {
        return LanguageActivityBinding.inflate(layoutInflater)
    }

    val languageAdapter = LanguageItemBinder()
    var fromSplash = true

    override fun initViews() {
        // If the extra is missing, it counts as true.
        fromSplash = intent.getBooleanExtra("key_from_splash", true)
        binding.rclLanguage.adapter = languageAdapter
        // Only English passes true as its last argument.
        languageAdapter.setData(
            arrayListOf(
                LanguageItem("English", "en", R.drawable.ic_english, true),
                LanguageItem("Hindi", "hi", R.drawable.ic_hindi, false),
                LanguageItem("Spanish", "es", R.drawable.ic_spanish, false),
                LanguageItem("French", "fr", R.drawable.ic_france, false),
                LanguageItem("Portuguese", "pt", R.drawable.ic_portugal, false),
                LanguageItem("Korean", "ko", R.drawable.ic_korean, false)
            )
        )
        binding.ivBack.setOnClickListener(BackClickListener(this))
        binding.ivNext.setOnClickListener(LanguageNextClickListener(this, 2))
        if (preloadedAd != null) {
            binding.nativeAd.setNativeAd(preloadedAd!!)
            binding.nativeAd.visibility = View.VISIBLE
            // Cleared after display so that a later instance requests its own ad instead of
            // showing this one again.
            preloadedAd = null
        } else {
            NativeAdLoader.load(
                this@LanguageActivity,
                adConfig.nativeLanguage,
                "ca-app-pub-0000000000000000/0000000001",
                AdLoadedCallback(this),
                AdFailedCallback(this)
            )
        }
    }

    override fun onDestroy() {
        preloadedAd = null
        super.onDestroy()
    }

}
