// Stand-ins for the ExoPlayer internals that DispatchRunnable2 names without import.
package unnamed

/**
 * Empty types and listener interfaces for media and audio events.
 */
class MediaSource {
    class MediaPeriodId
}

class MediaSourceList(val eventListener: DrmEventListener) {
    class ForwardingEventListener(val mediaSourceList: MediaSourceList)

    interface DrmEventListener {
        fun onDrmEvent(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId)
    }
}

class DecoderCounters

object AudioEventDispatchers {
    class EventDispatcher(val listener: Listener)

    interface Listener {
        fun onDisabled(counters: DecoderCounters)
    }
}
