/*
 * Holds the detail screen's state that survives configuration changes: one-shot title and
 * completion events, the delay timings the activity reads and resets, and one lazily created
 * main-thread handler.
 */
package com.fensavan.dogtranslator.component.detailsound

import android.os.Handler
import android.os.Looper

import unnamed.BaseViewModel
import unnamed.PlayerListenerAdapter
import unnamed.SingleLiveEvent

class DetailSoundViewModel : BaseViewModel() {
    val titleData = SingleLiveEvent<String>()
    val completionData = SingleLiveEvent<Unit>()
    var startMs: Long = 0
    var delayMs: Long = 0

    val mainHandler = lazy { Handler(Looper.getMainLooper()) }

    val playerListener = PlayerListenerAdapter(this, 3)
}
