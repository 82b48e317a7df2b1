package unnamed

import android.content.Context

class InitTask : Runnable {
    public override fun run() {
        // Does nothing while CrashGuard has RulesLoader disabled.
        if (CrashGuard.isDisabled(RulesLoader::class.java)) {
            return
        }
        // Any failure, including a null context, is reported rather than thrown.
        try {
            val context: Context? = AppContextProvider.getApplicationContext()
            val deviceInfo = DeviceInfo.fromContext(context!!)
            if (deviceInfo != null && deviceInfo.optedOut) {
                return
            }
            RulesLoader.loadRules()
            // Set only after load returns without throwing.
            RulesLoader.rulesEnabled = true
        } catch (t: Throwable) {
            CrashGuard.report(RulesLoader::class.java, t);
        }
    }
}
