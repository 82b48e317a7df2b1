// Stand-ins for the library internals (Firebase Remote Config and ABT, ExoPlayer listener sets, lazy
// values) that ResultCallback names without import: members called only.
package unnamed

import com.google.android.gms.tasks.Task
import org.json.JSONArray

/**
 * Config, listener and lazy-loading types; parseExperiments turns each JSON experiment object into
 * a map of its keys to string values.
 */
class ValueSource {
    interface Provider {
        fun getConfig(): Any?
    }
}

interface ValueLoader {
    fun load(): Any?
}

class LazyLoader {
    interface Callback : com.google.android.gms.tasks.OnCompleteListener<Void>
}

class PlayerEvents {
    interface Listener {
        fun onEvent(payload: Any?)
    }
}

class PlayerEvent(@JvmField val payload: Any?)

interface Releasable {
    fun release()
}

class ConfigSnapshot(val experiments: JSONArray)

class ConfigCache {
    var cachedTask: Task<ConfigSnapshot>? = null
    val storage: MutableMap<String, String> = HashMap()
}

class AbtException(message: String) : Exception(message)

interface ExperimentTracker {
    fun replaceExperiments(experiments: List<Map<String, String>>)
}

class RemoteConfigClient(val fetchedConfigs: ConfigCache, val experimentTracker: ExperimentTracker?) {
    companion object {
        fun parseExperiments(experiments: JSONArray): List<Map<String, String>> =
            (0 until experiments.length()).map { i ->
                val experiment = experiments.getJSONObject(i)
                experiment.keys().asSequence().associateWith { experiment.getString(it) }
            }
    }
}
