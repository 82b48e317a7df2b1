// Stand-ins for obfuscated AdMob internals (play-services-ads is not served): zzfpu splits on one
// separator, and zzua makes the iterator of such a split.
package com.google.android.gms.internal.ads

class zzfpu(val separator: Char)

interface zzua {
    fun b(splitter: zzfpu, sequence: CharSequence): Iterator<*>
}
