/*
 * Holds one process-wide anonymous id, made lazily as a random UUID string, next to sensor and
 * on/off state fields that the getter never reads. The getter runs under the crash shield, so it
 * returns null instead of throwing.
 */
package unnamed

import android.hardware.SensorManager

import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

public object AnonymousIdProvider {
    @JvmField
    var anonymousId: String? = null
    @JvmField
    val sensorStore = SensorTrigger()
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var sensorListener: ViewIndexer? = null

    @JvmField
    val enabled = AtomicBoolean(true)
    @JvmField
    val running = AtomicBoolean(false)
    @Volatile
    @JvmField
    var initialized: Boolean = false

    // Returns the id, creating a random one on first use.
    @JvmStatic
    public fun getAnonymousId(): String? {
        // Once the crash shield has flagged this object, every call returns null without touching
        // the id.
        if (CrashShieldHandler.isObjectCrashing(AnonymousIdProvider::class.java)) {
            return null
        }

        try {
            if (anonymousId == null) {
                anonymousId = UUID.randomUUID().toString()
            }
            return anonymousId!!
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AnonymousIdProvider::class.java)
            return null
        }
    }
}
