/*
 * Checks the two native-ad views in Robolectric. The loading view swaps its shimmer placeholder
 * for the filled template once an ad is set. The language template hides the views of assets the
 * ad lacks. Ads are built directly from plain values, so no ad loading takes place.
 */
package com.fensavan.dogtranslator.ads.admob

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdViewsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loadingViewShowsItsPlaceholderThenTheAdItIsGiven() {
        val view = LoadingNativeAdMediumView(context)
        val binding = view.viewBinding
        assertEquals(View.VISIBLE, binding.shimmerLayout.visibility)
        assertEquals(View.GONE, binding.nativeTemplate.visibility)

        // The null fourth argument and the icon drawable leave headline "Dog food" and call to
        // action "Install" as the values the template must show.
        val ad = NativeAd("Dog food", "Tasty", "Install", null, ColorDrawable(0xFF00AA00.toInt()))
        view.setNativeAd(ad)

        assertEquals(View.GONE, binding.shimmerLayout.visibility)
        assertEquals(View.VISIBLE, binding.nativeTemplate.visibility)
        val template = binding.nativeTemplate.viewBinding
        assertEquals("Dog food", template.primary.text.toString())
        assertEquals("Install", template.cta.text.toString())
        // The template must hand the very same ad instance to its NativeAdView, not a copy.
        assertSame(ad, template.nativeAdView.nativeAd)
    }

    @Test
    fun languageTemplateHidesTheViewOfAnAbsentAsset() {
        val view = LoadingNativeLanguage(context)
        // The body and icon are null here, so their views are expected to be GONE while the title
        // and button stay visible.
        view.render(NativeAd("Cat toys", null, "Open", null, null), LoadingNativeLanguage.SMALL)

        val template = view.viewBinding.nativeTemplate
        assertEquals("Cat toys", template.titleView.text.toString())
        assertEquals(View.GONE, template.subTitleView.visibility)
        assertEquals(View.GONE, template.iconView.visibility)
        assertEquals(View.VISIBLE, template.callActionButtonView.visibility)
    }
}
