// Stand-in for AdMob (play-services-ads is not served): a native ad's media.
package com.google.android.gms.ads.nativead;

public interface MediaContent {}
