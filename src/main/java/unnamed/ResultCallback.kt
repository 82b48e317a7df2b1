/*
 * One callback object serves several interfaces. Each method casts target to the type it needs, so
 * a mismatched target throws ClassCastException. kind picks the branch in invoke and onComplete,
 * and the other methods ignore it. onResult handles a permission result, getConfig loads from a
 * ValueLoader, and then applies an activated Remote Config fetch.
 */
package unnamed

import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.prank.simulator.dogtranslator.R
import org.json.JSONException

public class ResultCallback(target: Any?, kind: Int) : com.applovin.exoplayer2.l.p.a<Any?>, ValueSource.Provider, LazyLoader.Callback, Continuation<Any?, Any?>, ResultListener<Map<String, Boolean>> {
    /**
     * Read only by invoke and onComplete.
     */
    @JvmField val kind = kind
    @JvmField val target = target

    override fun onResult(result: Map<String, Boolean>) {
        val fragment = target as TranslatorFragment
        var openSettings: Boolean = false
        // Any denial takes this branch, even if other permissions were granted.
        if (result.any { (_, granted) -> !granted }) {
            // A denied permission without a rationale can only be granted from the settings screen
            for (i in fragment.permissions) {
                // One permission with no rationale is enough to send the user to settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), i)) {
                    openSettings = true
                    break
                }
            }
            if (openSettings) {
                FeedbackDialog(fragment.requireContext()).also {
                    it.onOpenSetting = OpenSettingsAction(fragment)
                    // Avoids showing the same dialog twice.
                    if (!it.dialog.isShowing) {
                        it.dialog.show()
                    }
                }
            } else {
                ToastHelper.showToast(fragment, fragment.getString(R.string.require_permisstion))
            }
        } else {
            fragment.onPermissionsGranted()
        }
    }

    override fun getConfig(): Any? {
        return (target as ValueLoader).load()
    }

    override fun invoke(listener: Any?) {
        // Kinds other than 0 and 2, kind 1 included, release the listener.
        when (kind) {
            0 -> com.applovin.exoplayer2.a.a.p(
                target as com.applovin.exoplayer2.a.b.a,
                listener as com.applovin.exoplayer2.a.b
            )
            2 -> (listener as PlayerEvents.Listener).onEvent((target as PlayerEvent).payload)
            else -> (listener as Releasable).release()
        }
    }

    override fun then(task: Task<Any?>): Any {
        val client = target as RemoteConfigClient

        var succeeded: Boolean = false
            if (task.isSuccessful) {
                // Once activated, the fetched configs are used up.
                val cache = client.fetchedConfigs
                // Only the cached task is replaced under the lock; the storage is cleared outside
                // it.
                synchronized(cache) {
                    cache.cachedTask = Tasks.forResult(null)
                }
                cache.storage.clear()
                // A successful task can still carry a null snapshot, which is logged and still
                // counts as success.
                if (task.result != null) {
                    val experiments = (task.result as ConfigSnapshot).experiments

                    val experimentTracker = client.experimentTracker
                    if (experimentTracker != null) {
                        try {
                            // Parse and update failures are logged and do not change the returned
                            // result.
                            experimentTracker.replaceExperiments(RemoteConfigClient.parseExperiments(experiments))
                        } catch (e0: JSONException) {
                            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e0)
                        } catch (e: AbtException) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                        }
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                }
                succeeded = true;
            }
        // false only when the task did not succeed.
        return succeeded
    }

    /** The in-app review flow has ended: kind 4 closes the activity that was being left. */
    override fun onComplete(task: Task<Void>) {
        // Other kinds do nothing.
        when (kind) {
            4 -> (target as android.app.Activity).finish()
        }
    }
}
