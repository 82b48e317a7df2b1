package com.fensavan.dogtranslator

import android.app.Application

class TranslatorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: TranslatorApplication
    }
}
