// Stand-ins for the library objects that DispatchRunnable and RunnableDispatcher take as targets.
package unnamed

class DeferredAction {
    companion object {
        fun runDeferred(action: DeferredAction) {}
    }
}

class ScheduledUpdate {
    fun update() {}
}

class LayoutHost {
    var ready = false
}

interface PagerController {
    fun setActive(active: Boolean)
}

interface ToggleHost {
    fun setEnabled(enabled: Boolean)
}

class ListenerHolder {
    interface Listener {
        fun notifyEvent()
    }
}
