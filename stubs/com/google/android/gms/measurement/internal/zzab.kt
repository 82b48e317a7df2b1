// Stand-in for an obfuscated Firebase measurement internal (not served).
package com.google.android.gms.measurement.internal

class zzab
