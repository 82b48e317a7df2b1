/*
 * Holds app-wide ad placement switches and two rating-threshold lists, starting from built-in
 * defaults that fetchConfig replaces with values read from the Firebase Remote Config instance.
 * Other code reads these fields and lists directly.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AdConfig {
    var appOpenResume: Boolean =true

    var interSplash:Boolean=true
    var interSound:Boolean=true
    var interCall:Boolean=true
    var rewardTranslator:Boolean=true
    var nativeLanguage:Boolean=true
    var nativeTutorial:Boolean=true
    /**
     * Has no storage of its own and always returns the current nativeTutorial value.
     */
    val nativeOnBoarding get() = nativeTutorial
    var nativeSound:Boolean=false
    var nativeDetailsSound:Boolean=true
    var nativeWhistle:Boolean=false
    var bannerHome:Boolean=true

    val rateOutAppValues = ArrayList<Int>()
    val rateTranslateValues = ArrayList<Int>()

    // Parses a comma-separated list of integers
    fun setRateOutAppValues(value: String) {
        try {
            val list = value.trim().split(",")
            // The list is cleared before any entry is parsed, so the first entry that fails to
            // parse ends the loop. Input "3,x" leaves only 3 in the list, and an empty string
            // leaves the list empty.
            rateOutAppValues.clear()
            list.forEach { rateOutAppValues.add(it.toInt()) }
        } catch (_: Throwable) {}
    }

    // Parses a comma-separated list of integers
    fun setRateTranslateValues(value: String) {
        try {
            val list = value.trim().split(",")
            rateTranslateValues.clear()
            list.forEach { rateTranslateValues.add(it.toInt()) }
        } catch (_: Throwable) {}
    }

    fun fetchConfig() {
        try {
            val config = FirebaseRemoteConfig.getInstance()
            // Keys are read in order. If any read throws, fields already assigned keep their new
            // values and the rest keep their previous ones.
            appOpenResume = config.getBoolean("appopen_resume")
            val rateOutApp = config.getString("key_rate_out_app")
            setRateOutAppValues(rateOutApp)
            val rateTranslate = config.getString("key_rate_translate")
            setRateTranslateValues(rateTranslate)

            interSplash=config.getBoolean("inter_splash")
            interSound=config.getBoolean("inter_sound")
            interCall=config.getBoolean("inter_call")

            rewardTranslator=config.getBoolean("reward_translator")

            nativeLanguage=config.getBoolean("native_language")
            nativeTutorial=config.getBoolean("native_tutorial")
            nativeSound=config.getBoolean("native_sound")
            nativeDetailsSound=config.getBoolean("native_details_sound")
            nativeWhistle=config.getBoolean("native_whistle")

            bannerHome=config.getBoolean("banner_home")

            AdLog.log(interSplash.toString())


        } catch (_: Throwable) {
        }
    }
}
