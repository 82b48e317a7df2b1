// Stand-in for AdMob (play-services-ads is not served). Without a network every load fails with
// NO_FILL, which load() delivers on the main looper, as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static void deliverNoFill(java.util.function.Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
