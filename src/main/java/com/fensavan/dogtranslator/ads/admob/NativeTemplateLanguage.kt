/*
 * Inflates the language-screen native ad layout into this view and exposes its child views to
 * BaseNativeAdView through overridden getters, so the base class can put native ad content into
 * them.
 */
package com.fensavan.dogtranslator.ads.admob

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import unnamed.LayoutNativeLanguageBinding

class NativeTemplateLanguage constructor(
        context: Context,
        attributeSet: AttributeSet?,
) : BaseNativeAdView(context, attributeSet) {
  /**
   * Passing true attaches the inflated layout to this view during construction, so every getter
   * below reads from an already-attached binding.
   */
  private val binding = LayoutNativeLanguageBinding.inflate(LayoutInflater.from(context), this, true)

  override val adView get(): NativeAdView = binding.nativeAdView
  override val mediaView get(): MediaView = binding.mediaView
  override val callActionButtonView get(): TextView = binding.cta

  override val titleView get(): TextView = binding.primary
  override val iconView get(): ImageView = binding.icon
  override val subTitleView get(): TextView = binding.body
  override val advertiser get(): TextView = binding.secondary
  /**
   * This layout has no price slot, so the base class receives null here.
   */
  override val priceView get(): TextView ?= null
}
