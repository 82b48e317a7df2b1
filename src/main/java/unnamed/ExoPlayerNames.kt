package unnamed

import android.content.Context
import android.net.Uri

/** ExoPlayer 2 under the names VideoCallActivity uses. */
typealias ExoPlayer = com.google.android.exoplayer2.ExoPlayer

/** ExoPlayer.Builder with its build-once flag written out. */
class ExoPlayerBuilder(context: Context) {
    val builder = com.google.android.exoplayer2.ExoPlayer.Builder(context)
    var buildCalled = false
}

fun ExoPlayer(builder: ExoPlayerBuilder): ExoPlayer = builder.builder.build()

object MediaItem {
    open class Builder {
        var uri: Uri? = null

        fun build() = com.google.android.exoplayer2.MediaItem.Builder().setUri(uri).build()
    }
}

/** The video call's shared player. */
class PlayerHolder {
    var player: ExoPlayer? = null

    companion object {
        var instance: PlayerHolder? = null
    }
}
