/*
 * Runs one of several actions on target, picked by kind, so one Runnable class can be posted for
 * each of them. Kind 1 recreates an Activity, and before API 28 first tries a reflective relaunch
 * through ActivityRecreateHelper, falling back to recreate(). Kind 3 asks the Graph API whether
 * app indexing is enabled for the given id and updates AppIndexingManager's shared state. Kind 4
 * flushes a SessionTask, kind 5 notifies a listener, and any kind outside 0 to 7 disables a
 * ToggleHost. target must have the type its kind casts to, or run() throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler


import com.facebook.GraphRequest
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView

import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONObject

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        val t = target
        when (kind) {
            0 -> {
            }

            1 -> {
                val activity = t as Activity
                // Nothing happens for an activity that is already finishing.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = true
                    // From API 28 the platform recreate() is used directly and recreated stays
                    // true, so the fallback below is skipped.
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        // Relaunch through the activity thread; plain recreate() is the fallback
                        recreated = false
                        val isOreo = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                        val relaunchMethod: Method? = ActivityRecreateHelper.relaunchMethod
                        // Before API 28, the reflective path needs at least one of the two stop
                        // methods, and on API 26 and 27 it also needs the relaunch method.
                        // Otherwise recreated stays false and plain recreate() runs below.
                        if ((!isOreo || relaunchMethod != null) &&
                            (ActivityRecreateHelper.stopMethod != null || ActivityRecreateHelper.legacyStopMethod != null)
                        ) {
                            try {
                                // A null token or activity thread leaves recreated false, so the
                                // fallback still recreates the activity.
                                val token = ActivityRecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application: Application = activity.application
                                        val callbacks = ActivityRecreateHelper.LifecycleCallbacks(activity)
                                        // The callbacks are registered before the relaunch, so
                                        // they are in place while it runs.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler: Handler = ActivityRecreateHelper.mainHandler
                                        // This is posted rather than run inline, so
                                        // TokenAttachRunnable runs later from mainHandler's queue
                                        // with the same token.
                                        handler.post(TokenAttachRunnable(callbacks, token))
                                        try {
                                            if (isOreo) {
                                                // These arguments go to the reflected method as they
                                                // are. Their count and types must match its
                                                // signature, or invoke throws, and the outer catch
                                                // then sends control to the fallback.
                                                relaunchMethod!!.invoke(
                                                    activityThread,
                                                    token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posting this in finally removes the callbacks even
                                            // when the relaunch throws.
                                            handler.post(UnregisterCallbacksRunnable(application, callbacks))
                                        }
                                        // This is reached only after the relaunch or recreate call
                                        // returns without throwing.
                                        recreated = true
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    // This covers every path that did not finish the reflective relaunch: missing
                    // methods, a null token or thread, or any exception.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }

            2 -> {
                (t as com.applovin.exoplayer2.ui.f).b()
            }

            3 -> {
                val pkg = t as String
                // Skipped entirely while the crash shield has AppIndexingManager flagged.
                if (!CrashShieldHandler.isObjectCrashing(AppIndexingManager::class.java)) {
                    try {
                        val bundle = Bundle()
                        val context: Context = SdkEnvironment.appContext()
                        val ids = AttributionIds.Loader.load(context)
                        // model, attribution id, "0", device flag, locale
                        val extInfo = JSONArray()
                        val model = Build.MODEL
                        extInfo.put(model ?: "")
                        // A null loader result or identifier becomes an empty string, so the array
                        // always holds five entries.
                        if (ids != null && ids.identifier() != null) {
                            extInfo.put(ids.identifier())
                        } else {
                            extInfo.put("")
                        }
                        extInfo.put("0")
                        extInfo.put(if (DeviceProbe.isFlagged()) "1" else "0")
                        var locale: Locale? = null
                        try {
                            // If this lookup throws or gives null, Locale.getDefault() is used
                            // instead.
                            locale = SdkEnvironment.appContext().resources.configuration.locale
                        } catch (e: Exception) {
                        }
                        val currentLocale: Locale = locale ?: Locale.getDefault()
                        // For example, English in the United States gives en_US.
                        extInfo.put(currentLocale.language + "_" + currentLocale.country)
                        bundle.putString("device_session_id", AppIndexingManager.deviceSessionId())
                        bundle.putString("extinfo", extInfo.toString())
                        // Locale.US keeps the formatting independent of the device locale; for
                        // example, pkg "12345" gives the path 12345/app_indexing_session.
                        val path = String.format(Locale.US, "%s/app_indexing_session", pkg)
                        // executeAndWait blocks the current thread until the request completes,
                        // and a null jsonObject counts as disabled below.
                        val response: JSONObject? = GraphRequest.newPostRequestWithBundle(null, path, bundle, null).executeAndWait().jsonObject
                        val enabled: AtomicBoolean = AppIndexingManager.indexingEnabled
                        // Indexing is enabled only when a response exists and
                        // is_app_indexing_enabled is true; a missing key defaults to false.
                        enabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                        if (!enabled.get()) {
                            AppIndexingManager.sessionState = null
                        } else {
                            // indexer is started only if it is set.
                            AppIndexingManager.indexer?.start()
                        }
                        // Reached only on success. If anything above throws, checkingSession keeps
                        // its value and the error goes to the crash shield.
                        AppIndexingManager.checkingSession = false
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppIndexingManager::class.java)
                    }
                }
            }

            4 -> {
                val task = t as SessionTask
                // This is skipped while the crash shield has SessionTask flagged.
                if (!CrashShieldHandler.isObjectCrashing(SessionTask::class.java)) {
                    try {
                        // Failures are reported to the crash shield rather than thrown to the caller.
                        task.flush()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, SessionTask::class.java)
                    }
                }
            }

            5 -> {
                val listener = t as ListenerHolder.Listener
                listener.notifyEvent()
            }

            6 -> {
                val controlView = t as StyledPlayerControlView
            }

            7 -> {
                val videoView = t as SphericalGLSurfaceView
            }

            else -> {
                // Every kind not matched above lands here, so target must be a ToggleHost.
                val host = t as ToggleHost
                host.setEnabled(false)
            }
        }
    }
}
