/*
 * A single shared function object that stores each native ad it receives in
 * LanguageActivity.preloadedAd, replacing any earlier one.
 */
package unnamed

import com.google.android.gms.ads.nativead.NativeAd
import com.fensavan.dogtranslator.component.language.LanguageActivity

class NativeAdSetter private constructor() : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) {
        LanguageActivity.preloadedAd = ad
    }

    companion object {
        val instance = NativeAdSetter()
    }
}
