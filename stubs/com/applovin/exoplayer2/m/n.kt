// Stand-in for AppLovin's obfuscated ExoPlayer copy (not served): the video renderer's event dispatcher.
package com.applovin.exoplayer2.m

class n {
    class a {
        companion object {
            fun f(dispatcher: a, decoderName: String) {}
        }
    }
}
