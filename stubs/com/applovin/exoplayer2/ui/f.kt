// Stand-in for AppLovin's obfuscated ExoPlayer UI copy (not served): a view with a deferred update.
package com.applovin.exoplayer2.ui

class f {
    fun b() {}
}
