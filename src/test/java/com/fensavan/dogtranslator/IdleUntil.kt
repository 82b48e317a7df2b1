package com.fensavan.dogtranslator

import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Idles the main looper in steps, giving ExoPlayer's own thread time between them, until condition holds. */
fun idleUntil(condition: () -> Boolean) {
    repeat(1000) {
        if (condition()) return
        Thread.sleep(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
    fail("condition not reached")
}
