/*
 * Loads rules once on a worker thread, unless the crash shield has flagged RulesLoader or the
 * device has opted out. Any throwable is passed to the crash shield rather than rethrown.
 */
package unnamed

import android.content.Context
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class InitTask : Runnable {
    public override fun run() {
        // Does nothing while the crash shield has RulesLoader flagged.
        if (CrashShieldHandler.isObjectCrashing(RulesLoader::class.java)) {
            return
        }
        try {
            val context: Context? = AppContextProvider.getApplicationContext()
            // A null context throws here, and the catch below hands it to the crash shield.
            val deviceInfo = DeviceInfo.fromContext(context!!)
            // Missing device info does not stop loading; only an explicit opt-out does.
            if (deviceInfo != null && deviceInfo.optedOut) {
                return
            }
            RulesLoader.loadRules()
            // Set only after loadRules returns without throwing.
            RulesLoader.rulesEnabled = true
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, RulesLoader::class.java);
        }
    }
}
