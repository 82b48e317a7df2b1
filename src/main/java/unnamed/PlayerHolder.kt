package unnamed

import com.google.android.exoplayer2.ExoPlayer

/** The video call's shared player. */
class PlayerHolder {
    var player: ExoPlayer? = null

    companion object {
        var instance: PlayerHolder? = null
    }
}
