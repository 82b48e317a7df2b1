/*
 * Shows a shimmering placeholder for a native ad and then reveals an embedded
 * NativeTemplateLanguage once an ad arrives. The first init inflates the loading layout, checks
 * the required children one after another, and builds the binding only if all are present. The
 * second init starts the shimmer. setNativeAd swaps the placeholder for the filled template.
 * render does the same and also makes this whole view visible. hide makes the whole view GONE,
 * whatever state the template is in.
 */
package com.fensavan.dogtranslator.ads.admob

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.prank.simulator.dogtranslator.R

import kotlin.jvm.JvmOverloads

import unnamed.LoadingNativeAdTemplateBinding

class LoadingNativeLanguage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Always non-null after construction, because a missing child throws from init.
     */
    val viewBinding: LoadingNativeAdTemplateBinding

    init {
        // Inflate the loading layout into this view and bind its children by id
        val view = LayoutInflater.from(context).inflate(R.layout.loading_native_ad_template, this, false)
        // Inflated without attaching so that the template root is returned for the cast and
        // lookups, then added by hand.
        addView(view)
        var binding: LoadingNativeAdTemplateBinding? = null
        // missingId is updated before each lookup, so it names the child that failed. For example,
        // if only media_view is absent, the thrown message carries the media_view resource name.
        var missingId = R.id.background
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.background) != null) {
            missingId = R.id.cta
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.cta) != null) {
                // This id is taken from the AppLovin SDK's R class rather than the app's R.
                missingId = com.applovin.sdk.R.id.icon
                val icon = ViewBindings.findChildViewById<View>(view, com.applovin.sdk.R.id.icon)
                if (icon != null) {
                    missingId = R.id.media_view
                    val mediaView = ViewBindings.findChildViewById<View>(view, R.id.media_view)
                    if (mediaView != null) {
                        missingId = R.id.middle
                        // background, cta and middle are presence checks only and are not stored
                        // in the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.middle) != null) {
                            missingId = R.id.nativeTemplate
                            val nativeTemplate =
                                ViewBindings.findChildViewById<NativeTemplateLanguage>(view, R.id.nativeTemplate)
                            if (nativeTemplate != null) {
                                missingId = R.id.primary
                                val primary = ViewBindings.findChildViewById<View>(view, R.id.primary)
                                if (primary != null) {
                                    missingId = R.id.secondary
                                    val secondary = ViewBindings.findChildViewById<View>(view, R.id.secondary)
                                    if (secondary != null) {
                                        missingId = R.id.shimmerLayout
                                        val shimmerLayout =
                                            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerLayout)
                                        if (shimmerLayout != null) {
                                            // Built only when all nine lookups succeed. The
                                            // inflated root must be a ConstraintLayout, or the
                                            // cast throws.
                                            binding = LoadingNativeAdTemplateBinding(
                                                view as ConstraintLayout,
                                                icon,
                                                mediaView,
                                                nativeTemplate,
                                                primary,
                                                secondary,
                                                shimmerLayout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding here means one of the lookups above failed.
        viewBinding = binding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Runs after the first init in declaration order, so the binding is ready before the shimmer
     * starts.
     */
    init {
        viewBinding.shimmerLayout.startShimmer()
    }

    /**
     * The shimmer is hidden and stopped, not restarted, so a second call just passes the new ad to
     * the template.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        viewBinding.shimmerLayout.apply {
            isVisible = false
            // Stop the shimmer animation and stop drawing the shimmer
            hideShimmer()
        }
        viewBinding.nativeTemplate.apply {
            setNativeAd(nativeAd)
            isVisible = true
        }
    }

    /** Shows the ad in this slot; the language template has one layout, so size only names it. */
    fun render(nativeAd: NativeAd, size: Int) {
        setNativeAd(nativeAd)
        // Unlike setNativeAd, this also makes the outer view visible, which undoes an earlier
        // hide.
        isVisible = true
    }

    fun hide() {
        // Sets this view GONE; the shimmer and template keep their own visibility.
        isVisible = false
    }

    companion object {
        /**
         * The value 0 is the only size constant defined here.
         */
        const val SMALL = 0
    }
}
