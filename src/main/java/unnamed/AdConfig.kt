package unnamed

object AdConfig {
    var appOpenResume: Boolean =true

    var interSplash:Boolean=true
    var interSound:Boolean=true
    var interCall:Boolean=true
    var rewardTranslator:Boolean=true
    var nativeLanguage:Boolean=true
    var nativeTutorial:Boolean=true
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
            // Clearing happens before parsing, so a bad item leaves only the values before it. For
            // example, "3,x" leaves [3], and an empty string leaves the list empty. Spaces are
            // only trimmed at the ends, so "3, 5" also stops at [3].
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
        // One try covers every read, so if any read throws, the fields after it keep their earlier
        // values.
        try {
            val config = sh0.c()
            appOpenResume = sh0.c().b("appopen_resume")
            val rateOutApp = sh0.c().d("key_rate_out_app")
            setRateOutAppValues(rateOutApp)
            val rateTranslate = sh0.c().d("key_rate_translate")
            setRateTranslateValues(rateTranslate)

            interSplash=config.b("inter_splash")
            interSound=config.b("inter_sound")
            interCall=config.b("inter_call")

            rewardTranslator=config.b("reward_translator")

            nativeLanguage=config.b("native_language")
            nativeTutorial=config.b("native_tutorial")
            nativeSound=config.b("native_sound")
            nativeDetailsSound=config.b("native_details_sound")
            nativeWhistle=config.b("native_whistle")

            bannerHome=config.b("banner_home")

            AdLog.log(interSplash.toString())


        } catch (_: Throwable) {
        }
    }
}
