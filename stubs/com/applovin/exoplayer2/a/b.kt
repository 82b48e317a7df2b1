// Stand-in for AppLovin's obfuscated ExoPlayer copy (not served): the analytics listener and its event time.
package com.applovin.exoplayer2.a

interface b {
    class a
}
