// Stand-ins for the ExoPlayer and Play services internals that DispatchingCallback names without
// import (members called only).
package unnamed

/**
 * Declares member-less types and interfaces for listener event dispatch and video track selection,
 * with no logic beyond TrackGroupArray.length reading formats.size.
 */
object Callbacks {
    interface Listener
}

object ListenerDispatcher {
    interface FlagsEvent {
        fun dispatch(listener: Any?, flags: EventFlags)
    }

    interface Event {
        fun invoke(listener: Any?)
    }
}

class EventFlags

class EventCollector(val eventTimes: Any?)

class PlayerHandle

interface PlaybackListener {
    fun onEvents(player: PlayerHandle, events: Events)

    fun onPrimaryEvent()

    fun onFallbackEvent()

    class Events(val flags: EventFlags, val eventTimes: Any?)
}

class VideoFormat(val width: Int, val height: Int)

class TrackGroupArray(val formats: Array<VideoFormat>) {
    val length: Int get() = formats.size
}

typealias TrackList = List<TrackSelector.VideoTrackInfo>

object TrackSelector {
    class Parameters(val viewportWidth: Int, val viewportHeight: Int, val viewportOrientationMayChange: Boolean)

    class VideoTrackInfo(
        val rendererIndex: Int,
        val trackGroup: TrackGroupArray,
        val trackIndex: Int,
        val parameters: Parameters,
        val formatSupport: Int,
        val mixedMimeTypeSupport: Int,
        val isWithinMaxConstraints: Boolean
    )

    object TrackInfo {
        interface Factory {
            fun create(rendererIndex: Int, trackGroupArray: TrackGroupArray, formatSupport: IntArray): TrackList
        }
    }
}
