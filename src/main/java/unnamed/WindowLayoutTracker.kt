/*
 * Shares one window-layout subscription per activity among many listeners. The tracker maps each
 * activity to a hub registered with the layout component, and maps each listener back to its
 * activity. The hub converts every layout update, caches the latest and replays it to listeners
 * that join later, and it is unregistered once its last listener leaves.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

@SuppressLint("NewApi")
internal class WindowLayoutTracker(private val component: WindowLayoutComponent) : WindowBackend {
	private val lock = ReentrantLock()
	private val activityListeners = mutableMapOf<Activity, LayoutCallbackHub>()
	private val callbackActivities = mutableMapOf<LayoutListener, Activity>()

	override fun addListener(activity: Activity, executor: Executor, callback: LayoutListener) {
		lock.withLock {
			val existing = activityListeners[activity]
			if (existing != null) {
				existing.addListener(callback)
				callbackActivities[callback] = activity
			} else {
				val newHub = LayoutCallbackHub(activity)
				activityListeners[activity] = newHub
				callbackActivities[callback] = activity
				newHub.addListener(callback)
				// The hub and callback are in place before registration, so any info the component
				// delivers finds the listener already there.
				component.addWindowLayoutInfoListener(activity, newHub)
			}
		}
	}

	override fun removeListener(listener: LayoutListener) {
		lock.withLock {
			// Unknown listeners are ignored.
			val activity = callbackActivities[listener] ?: return
			val hub = activityListeners[activity] ?: return
			hub.removeListener(listener)
			callbackActivities.remove(listener)
			if (hub.hasNoListeners()) {
				activityListeners.remove(activity)
				component.removeWindowLayoutInfoListener(hub)
			}
		}
	}

	internal class LayoutCallbackHub(private val activity: Activity) : Consumer<WindowLayoutInfo> {
		private val lock = ReentrantLock()
		private var lastInfo: LayoutInfo? = null
		private val listeners = LinkedHashSet<LayoutListener>()

		fun addListener(listener: LayoutListener) {
			lock.withLock {
				// Replay and add share the lock with accept, so a new listener neither misses nor
				// duplicates the newest update.
				lastInfo?.let(listener::accept)
				listeners.add(listener)
			}
		}

		override fun accept(value: WindowLayoutInfo) {
			lock.withLock {
				val info = LayoutMapper.toLayoutInfo(activity, value).also { lastInfo = it }
				listeners.forEach { it.accept(info) }
			}
		}

		fun removeListener(listener: LayoutListener) {
			lock.withLock {
				listeners.remove(listener)
			}
		}

		fun hasNoListeners(): Boolean {
			return listeners.isEmpty()
		}

	}

}
