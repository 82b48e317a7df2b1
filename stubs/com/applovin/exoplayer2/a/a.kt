// Stand-in for AppLovin's obfuscated ExoPlayer copy (not served): the analytics collector's event lambda.
package com.applovin.exoplayer2.a

class a {
    companion object {
        fun p(eventTime: b.a, listener: b) {}
    }
}
