// Stand-in for AdMob's internal byte string (not served): bytes read by index.
package com.google.android.gms.internal.ads

class zzgoe(private val bytes: ByteArray) {
    fun zzd(): Int = bytes.size

    fun zza(index: Int): Byte = bytes[index]
}
