// Stand-in for ZenTone (com.github.nisrulz:zentone, not served): writes a sine tone to an AudioTrack.
package com.github.nisrulz.zentone

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.sin

class ZenTone(private val sampleRate: Int = 44100) {
    @Volatile
    var isPlaying = false
        private set
    private var worker: Thread? = null
    private val audioTrack by lazy {
        val size = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM)
    }

    /** Plays a sine tone of [frequency] Hz at [volume] (0 to 100) until [stop]. */
    fun play(frequency: Float, volume: Int) {
        if (isPlaying || volume <= 0) return
        isPlaying = true
        audioTrack.setVolume(volume / 100f)
        audioTrack.play()
        worker = thread {
            val step = 2 * PI * frequency / sampleRate
            var phase = 0.0
            // 16-bit little-endian samples, a tenth of a second at a time.
            val chunk = ByteArray(sampleRate / 10 * 2)
            while (isPlaying) {
                for (i in 0 until chunk.size / 2) {
                    val sample = (sin(phase) * Short.MAX_VALUE).toInt()
                    chunk[2 * i] = sample.toByte()
                    chunk[2 * i + 1] = (sample shr 8).toByte()
                    phase = (phase + step) % (2 * PI)
                }
                audioTrack.write(chunk, 0, chunk.size)
            }
        }
    }

    fun stop() {
        isPlaying = false
        worker?.join()
        worker = null
        audioTrack.stop()
    }

    fun release() {
        stop()
        audioTrack.release()
    }
}
