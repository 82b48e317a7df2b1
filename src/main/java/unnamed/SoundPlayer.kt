package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fensavan.dogtranslator.component.detailsound.DetailSoundViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import java.util.concurrent.atomic.AtomicBoolean

/** The sound detail's names for ExoPlayer 2 and the video call's builders (ExoPlayerNames.kt). */
typealias PlaybackController = ExoPlayer

typealias PlayerBuilder = ExoPlayerBuilder

fun PlaybackController(builder: PlayerBuilder, wrappingPlayer: Player?): ExoPlayer = unnamed.ExoPlayer(builder)

object PlaybackPlayer {
    interface Listener : Player.Listener
}

object PlayerMediaItem {
    class Builder : unnamed.MediaItem.Builder()
}

val Player.listeners get() = PlayerListeners(this)

class PlayerListeners(private val player: Player) {
    fun add(listener: Player.Listener) = player.addListener(listener)
}

/** Kind 3: the detail view model's listener; an ended playback is published as completionData. */
class PlayerListenerAdapter(val target: Any, val kind: Int) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (kind) {
            3 -> if (playbackState == Player.STATE_ENDED) (target as DetailSoundViewModel).completionData.value = Unit
        }
    }
}

/** A LiveData whose value reaches the observer once. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
