/*
 * Holds Facebook Graph error codes grouped as transient, other and login, each code mapped to a
 * set of subcodes or to null. A shared instance is built lazily from createDefault, and parseItems
 * turns a JSON object with an items array into one such map.
 */
package unnamed

import com.facebook.internal.FacebookRequestErrorClassification
import org.json.JSONObject

class FacebookErrorClassification(
    transientErrors: HashMap<Int, Set<Int>?>?,
    otherErrors: HashMap<Int, Set<Int>?>?,
    loginErrors: HashMap<Int, Set<Int>?>?,
    transientMessage: String?,
    otherMessage: String?,
    loginMessage: String?
) {
    @JvmField val transientErrors: Map<Int, Set<Int>?>? = transientErrors
    @JvmField val otherErrors: Map<Int, Set<Int>?>? = otherErrors
    @JvmField val loginErrors: Map<Int, Set<Int>?>? = loginErrors

    companion object {
        private var instance: FacebookErrorClassification? = null

        /**
         * Synchronized so that concurrent first calls create only one default instance.
         */
        @Synchronized
        fun getInstance(): FacebookErrorClassification {
            if (instance == null) {
                instance = createDefault()
            }
            return instance as FacebookErrorClassification
        }

        /**
         * Transient errors and all three messages stay null, and each listed code gets a null
         * subcode set, the same form parseItems gives a code with no subcodes listed.
         */
        fun createDefault(): FacebookErrorClassification {
            val otherErrors = HashMap<Int, Set<Int>?>()
            otherErrors[FacebookRequestErrorClassification.EC_SERVICE_UNAVAILABLE] = null
            otherErrors[FacebookRequestErrorClassification.EC_APP_TOO_MANY_CALLS] = null
            otherErrors[FacebookRequestErrorClassification.EC_RATE] = null
            otherErrors[FacebookRequestErrorClassification.EC_USER_TOO_MANY_CALLS] = null
            otherErrors[FacebookRequestErrorClassification.EC_TOO_MANY_USER_ACTION_CALLS] = null

            val loginErrors = HashMap<Int, Set<Int>?>()
            loginErrors[FacebookRequestErrorClassification.EC_INVALID_SESSION] = null
            loginErrors[FacebookRequestErrorClassification.EC_INVALID_TOKEN] = null
            loginErrors[FacebookRequestErrorClassification.EC_APP_NOT_INSTALLED] = null

            return FacebookErrorClassification(null, otherErrors, loginErrors, null, null, null)
        }

        fun parseItems(json: JSONObject): HashMap<Int, Set<Int>?>? {
             val jsonArray = json.optJSONArray("items")
             // An empty items array yields null rather than an empty map.
             if (jsonArray.length() == 0) return null

             val result = HashMap<Int, Set<Int>?>()

             (0 until jsonArray.length()).forEach { i ->
                 val itemJson = jsonArray.optJSONObject(i) ?: return@forEach
                 // Entries that are not objects, or whose code is missing or 0, are skipped, and a
                 // later entry with the same code replaces the earlier one.
                 val code = itemJson.optInt("code")

                 if (code != 0) {
                    val subcodesJson = itemJson.optJSONArray("subcodes")

                    // A missing or empty subcodes array gives null, while one holding only zeros
                    // gives an empty set; for example {"code":190,"subcodes":[460,0]} maps 190 to
                    // {460}.
                    val subcodes = if (subcodesJson != null && subcodesJson.length() > 0) {
                        val codesSet = HashSet<Int>()
                        (0 until subcodesJson.length()).forEach { j ->
                            val subcode = subcodesJson.optInt(j)
                            if (subcode != 0) {
                                codesSet.add(subcode)
                            }
                        }
                        codesSet
                    } else {
                        null
                    }

                    result[code] = subcodes
                 }
             }

             return result
        }
    }
}
