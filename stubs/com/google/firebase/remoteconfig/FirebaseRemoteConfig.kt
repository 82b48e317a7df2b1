// Stand-in for Firebase Remote Config (not served): the instance and its boolean and string getters.
// It serves the defaults shipped in res/xml/remote_config_defaults.xml (<entry><key/><value/></entry> pairs).
package com.google.firebase.remoteconfig

import com.fensavan.dogtranslator.TranslatorApplication
import com.prank.simulator.dogtranslator.R
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val values: Map<String, String>) {

    /**
     * Only "true" in any case reads as true; Firebase also accepts 1, t, yes, y and on.
     */
    fun getBoolean(key: String): Boolean = values[key].toBoolean()

    fun getString(key: String): String = values[key].orEmpty()

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig(readDefaults()).also { instance = it }

        private fun readDefaults(): Map<String, String> {
            val values = HashMap<String, String>()
            val parser = TranslatorApplication.instance!!.resources.getXml(R.xml.remote_config_defaults)
            var key = ""
            var tag = ""
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") values[key] = parser.text.trim()
                    XmlPullParser.END_TAG -> tag = ""
                }
            }
            return values
        }
    }
}
