// Stand-in for androidx.core's ActivityRecreator internals that DispatchRunnable names: no relaunch methods are found.
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreateHelper {
    val relaunchMethod: Method? = null
    val stopMethod: Method? = null
    val legacyStopMethod: Method? = null
    val tokenField: Field by lazy { Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true } }
    val mainThreadField: Field by lazy { Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true } }
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Every callback is empty; androidx.core's callbacks track the activity through its
     * recreation.
     */
    class LifecycleCallbacks(val activity: Activity) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}

class TokenAttachRunnable(val callbacks: ActivityRecreateHelper.LifecycleCallbacks, val token: Any) : Runnable {
    /**
     * Does nothing; in androidx.core this runnable stores the token in the callbacks.
     */
    override fun run() {}
}

class UnregisterCallbacksRunnable(val application: Application, val callbacks: Application.ActivityLifecycleCallbacks) : Runnable {
    override fun run() = application.unregisterActivityLifecycleCallbacks(callbacks)
}
