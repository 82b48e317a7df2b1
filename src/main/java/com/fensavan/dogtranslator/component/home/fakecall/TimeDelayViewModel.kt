package com.fensavan.dogtranslator.component.home.fakecall

import com.fensavan.dogtranslator.domain.layer.TimeDelay

import java.util.ArrayList

import unnamed.AdLog
import unnamed.ViewModel

/**
 * Plain list with no observers; callers fill and read it directly, and it starts empty.
 */
class TimeDelayViewModel : ViewModel() {

    val timeDelays = ArrayList<TimeDelay>()

    fun loadTimeDelays() {
        if (timeDelays.isEmpty()) {
            timeDelays.addAll(listOf(5_000L, 10_000L, 30_000L, 60_000L).map { TimeDelay(false, AdLog.formatTime(it), it) })
        }
    }
}
