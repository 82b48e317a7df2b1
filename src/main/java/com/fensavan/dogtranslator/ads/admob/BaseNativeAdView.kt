/*
 * Subclasses supply the views as abstract properties, and setNativeAd reads every one of them, so
 * those views must exist before it is called. Each text asset goes through bindText: the view is
 * filled, shown or hidden, and registered on adView in one step. Then the icon and media are set,
 * and the ad itself goes in last.
 */
package com.fensavan.dogtranslator.ads.admob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Binds a NativeAd's assets into the views its subclass returns, hides a view whose asset is
 * absent, and hands the ad to the NativeAdView.
 */
abstract class BaseNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    abstract val adView: NativeAdView
    abstract val mediaView: MediaView
    abstract val callActionButtonView: TextView
    abstract val titleView: TextView
    abstract val iconView: ImageView
    abstract val subTitleView: TextView
    abstract val priceView: TextView?
    open val advertiser: TextView? get() = null

    fun setNativeAd(nativeAd: NativeAd) {
        adView.headlineView = bindText(titleView, nativeAd.headline)
        adView.bodyView = bindText(subTitleView, nativeAd.body)
        adView.callToActionView = bindText(callActionButtonView, nativeAd.callToAction)
        // Advertiser and price are optional slots; a subclass with no view for one leaves that
        // slot of adView null.
        adView.advertiserView = advertiser?.let { bindText(it, nativeAd.advertiser) }
        adView.priceView = priceView?.let { bindText(it, nativeAd.price) }
        val icon = nativeAd.icon
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        iconView.setImageDrawable(icon?.drawable)
        adView.iconView = iconView
        mediaView.mediaContent = nativeAd.mediaContent
        adView.mediaView = mediaView
        // Runs after every asset view is registered on adView.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Returns its argument so one call can fill the view and serve as the value registered on
     * adView; a null or empty text hides the view with GONE.
     */
    private fun bindText(view: TextView, text: String?): TextView {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return view
    }
}
