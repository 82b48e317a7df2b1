/*
 * Inflates the medium native ad template and exposes its child views through the properties that
 * BaseNativeAdView declares, so the base class can read them. Init checks the required children in
 * a fixed order, with missingId tracking the one being looked up, and builds the binding only if
 * all are present. The inflated root is cast to NativeAdView and is what adView returns. The
 * remaining getters read their views from the binding on each access. priceView always returns
 * null, because this template binds no price view.
 */
package com.fensavan.dogtranslator.ads.admob

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.prank.simulator.dogtranslator.R

import unnamed.GntMediumTemplateViewBinding

/**
 * There is no JvmOverloads here, so only this two-argument constructor exists. That is the one
 * used when the view is inflated from XML.
 */
class NativeAdTemplateView(context: Context, attrs: AttributeSet?) :
    BaseNativeAdView(context, attrs) {
    val viewBinding: GntMediumTemplateViewBinding

    init {
        // Inflate the template into this view and bind its children by id
        val view = LayoutInflater.from(context).inflate(R.layout.gnt_medium_template_view, this, false)
        // Inflated without attaching so that the template root itself is returned, then added to
        // this view explicitly.
        addView(view)
        var binding: GntMediumTemplateViewBinding? = null
        var missingId = R.id.background
        // background, middle and secondary are checked for presence only; the binding does not
        // keep them.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.background) != null) {
            missingId = R.id.body
            val body = ViewBindings.findChildViewById<TextView>(view, R.id.body)
            if (body != null) {
                missingId = R.id.cta
                val cta = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.cta)
                if (cta != null) {
                    // The icon id is taken from the AppLovin SDK's R class, not the app's R.
                    missingId = com.applovin.sdk.R.id.icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, com.applovin.sdk.R.id.icon)
                    if (icon != null) {
                        missingId = R.id.media_view
                        val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                        if (mediaView != null) {
                            missingId = R.id.middle
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.middle) != null) {
                                // The inflated root must be a NativeAdView, or this cast throws.
                                // The same object is passed twice to the binding, so adView
                                // returns the root itself.
                                val nativeAdView = view as NativeAdView
                                missingId = R.id.primary
                                val primary = ViewBindings.findChildViewById<TextView>(view, R.id.primary)
                                if (primary != null) {
                                    missingId = R.id.secondary
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.secondary) != null) {
                                        binding = GntMediumTemplateViewBinding(
                                            nativeAdView,
                                            body,
                                            cta,
                                            icon,
                                            mediaView,
                                            nativeAdView,
                                            primary
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding is null only if a lookup failed, and missingId then names the first child that
        // was absent.
        viewBinding = binding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override val priceView: TextView? get() {
        // The template has no price field, so callers get null.
        return null
    }

    override val adView: NativeAdView get() {
        return viewBinding.nativeAdView
    }

    override val callActionButtonView: TextView get() {
        return viewBinding.cta
    }

    override val iconView: ImageView get() {
        return viewBinding.icon
    }

    override val subTitleView: TextView get() {
        return viewBinding.body
    }

    override val titleView: TextView get() {
        return viewBinding.primary
    }

    override val mediaView: MediaView get() {
        return viewBinding.mediaView
    }
}
