/*
 * When a native ad loads, caches it in the OnBoardingActivity static slot for its page, then shows
 * it in the shared nativeAd view.
 */
package com.fensavan.dogtranslator.component.splash

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedCallback(private val pageIndex: Int, private val activity: OnBoardingActivity) :
    Function1<NativeAd, Unit> {

    override fun invoke(ad: NativeAd) {
        // An index outside 0 to 2 is still shown but is not cached.
        when (pageIndex) {
            0 -> OnBoardingActivity.firstPageAd = ad
            1 -> OnBoardingActivity.secondPageAd = ad
            2 -> OnBoardingActivity.thirdPageAd = ad
        }
        activity.binding.nativeAd.setNativeAd(ad)
        activity.binding.nativeAd.visibility = View.VISIBLE
    }
}
