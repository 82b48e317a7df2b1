package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fensavan.dogtranslator.component.detailsound.DetailSoundViewModel
import com.google.android.exoplayer2.Player
import java.util.concurrent.atomic.AtomicBoolean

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
