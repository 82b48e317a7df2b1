/*
 * Fetches app settings for the current application id and, when they carry a rules JSON string,
 * replaces the registry's rules with the parsed ones; other throwables go to CrashShieldHandler.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONException
import org.json.JSONObject

object RulesLoader {
    fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val settings = AppSettingsManager.querySettings(AppContextProvider.getApplicationId(), false) ?: return
            val rules = settings.rulesJson ?: return

            try {
                // The rules are cleared before parsing, so JSON that fails to parse leaves the old
                // rules gone.
                RulesRegistry.getRules().clear()
                RulesRegistry.parseRules(JSONObject(rules))
            } catch (e: JSONException) {
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    @JvmField
    var rulesEnabled = false
}
