// Stand-in for an obfuscated AdMob internal interface (play-services-ads is not served).
package com.google.android.gms.ads.internal.util

interface zzbj
