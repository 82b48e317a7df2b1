// Stand-in for AppLovin's obfuscated ExoPlayer copy (not served): a DRM session and its event dispatcher.
package com.applovin.exoplayer2.d

class g {
    class a {
        companion object {
            fun f(dispatcher: a, listener: g) {}
        }
    }
}
