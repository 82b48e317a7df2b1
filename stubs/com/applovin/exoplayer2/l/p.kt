// Stand-in for AppLovin's obfuscated ExoPlayer copy (not served): the listener set's event.
package com.applovin.exoplayer2.l

class p {
    fun interface a<T> {
        fun invoke(listener: T)
    }
}
