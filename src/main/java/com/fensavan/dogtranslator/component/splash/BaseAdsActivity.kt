package com.fensavan.dogtranslator.component.splash

import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.base.activity.BaseActivity
import unnamed.AdLog

/** A screen that loads its interstitial when shouldShowAd says so and starts its loading work. */
abstract class BaseAdsActivity<V : ViewBinding> : BaseActivity<V>() {

    abstract val nativeAdId: String

    abstract fun inflateBinding(): V

    abstract fun runLoading()

    abstract fun shouldShowAd(): Boolean

    override fun inflateViewBinding(): V = inflateBinding()

    override fun getAdUnitId(): String = nativeAdId

    override fun isAdsEnabled(): Boolean = shouldShowAd()

    override fun initViews() {
        runLoading()
    }

    fun logger() {
        AdLog.logScreen(javaClass.simpleName)
    }
}
