// Stand-ins for the Facebook SDK internals (app events, indexing, settings, codeless views) that unnamed names without import.
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class SensorTrigger

class EventLogger(context: Context, applicationId: String?)

object FeatureManager {
    fun isEnabled(): Boolean = false
}

object SdkEnvironment {
    /**
     * Always throws, as if the SDK were never initialized; the SDK returns the context once it is.
     */
    fun appContext(): Context = throw IllegalStateException("The Facebook SDK is not initialized")
}

class AttributionIds(private val id: String?) {
    fun identifier(): String? = id

    object Loader {
        fun load(context: Context): AttributionIds? = null
    }
}

object DeviceProbe {
    fun isFlagged(): Boolean = false
}

object AppIndexingManager {
    val indexingEnabled = AtomicBoolean(false)
    var sessionState: Any? = null
    var indexer: Indexer? = null
    var checkingSession = false

    fun deviceSessionId(): String? = null

    class Indexer {
        fun start() {}
    }
}

class SessionTask {
    fun flush() {}
}

class AccessTokenAppIdPair

class AppEvent

class SessionEventsState {
    fun addEvent(event: AppEvent) {}
}

class AppEventCollection {
    fun getSessionEventsState(pair: AccessTokenAppIdPair): SessionEventsState? = null

    fun getEventCount(): Int = 0
}

object AppEventQueue {
    val appEventCollection = AppEventCollection()
    val flushThreshold = 100
    var scheduledFuture: ScheduledFuture<*>? = null
    val executor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    val flushRunnable = Runnable {}

    /**
     * Does nothing, so no events are sent; the SDK's flush sends the queued events.
     */
    fun flush(reason: FlushReason) {}
}

enum class FlushBehavior { AUTO, EXPLICIT_ONLY }

enum class FlushReason { EVENT_THRESHOLD }

object AppEventsLoggerImpl {
    object companion {
        /**
         * Fixed at AUTO; the SDK returns what setFlushBehavior last stored, AUTO by default.
         */
        fun getFlushBehavior(): FlushBehavior = FlushBehavior.AUTO
    }
}

class BillingClientWrapper {
    val purchaseSkus = ArrayList<String>()

    fun querySkuDetails(skus: List<String>, queryPurchaseHistoryRunnable: Runnable) {}
}

object SuggestedEventsListener {
    object companion {
        fun processPrediction(pathId: String, buttonText: String, dense: FloatArray) {}
    }
}

object AppContextProvider {
    fun getApplicationContext(): Context? = null

    fun getApplicationId(): String = ""
}

class DeviceInfo(val optedOut: Boolean) {
    companion object {
        fun fromContext(context: Context): DeviceInfo? = null
    }
}

class AppSettings(val rulesJson: String?)

object AppSettingsManager {
    fun querySettings(applicationId: String, forceRequery: Boolean): AppSettings? = null
}

object RulesRegistry {
    private val rules = ArrayList<Any>()

    fun getRules(): MutableList<Any> = rules

    fun parseRules(json: JSONObject) {}
}

class ViewScanTask(val activityRef: WeakReference<Activity>)

object FeatureFlags {
    fun getRootView(activity: Activity?): View? = null
}

object ViewTraversal {
    fun collectViews(root: View): List<View> = emptyList()

    fun textOf(view: View): String = ""
}

object ViewFilter {
    fun shouldSkip(view: View): Boolean = true
}

object ViewRegistry {
    fun register(view: View, rootView: View, activityName: String) {}
}

open class WebDialogFragment : Fragment()
