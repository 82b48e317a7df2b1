/*
 * An Application that Hilt builds on. At start it publishes itself through instance, which stays
 * null until then, and calls AdConfig.fetchConfig.
 */
package com.fensavan.dogtranslator

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import unnamed.AdConfig

@HiltAndroidApp(Application::class)
class TranslatorApplication : Hilt_TranslatorApplication() {

    /** Set while a full-screen ad is showing. */
    var isAdShowing = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        AdConfig.fetchConfig()
    }

    companion object {
        var instance: TranslatorApplication? = null
    }
}
