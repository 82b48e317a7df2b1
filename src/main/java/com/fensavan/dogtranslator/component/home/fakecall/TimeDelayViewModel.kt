/*
 * Holds the list of time delays for a screen, filling it from newTimeDelays() only while it is
 * still empty.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import androidx.lifecycle.ViewModel
import com.fensavan.dogtranslator.domain.layer.TimeDelay


import unnamed.newTimeDelays

class TimeDelayViewModel : ViewModel() {

    val timeDelays = ArrayList<TimeDelay>()

    fun loadTimeDelays() {
        if (timeDelays.isEmpty()) {
            timeDelays.addAll(newTimeDelays())
        }
    }
}
