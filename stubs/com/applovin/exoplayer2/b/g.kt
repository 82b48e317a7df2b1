// Stand-in for AppLovin's obfuscated ExoPlayer copy (not served): the audio renderer's event dispatcher.
package com.applovin.exoplayer2.b

class g {
    class a {
        companion object {
            fun j(dispatcher: a, exception: Exception) {}
        }
    }
}
