/*
 * Thin wrappers over android.util.Log under one tag, plus an mm:ss formatter. The two top-level
 * functions route through log.
 */
package unnamed

import android.util.Log

/** The app's log lines, and the mm:ss text of an elapsed time. */
object AdLog {
    private const val TAG = "PetTranslator"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logScreen(screen: String) {
        Log.d(TAG, "screen: $screen")
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }

    fun logImage(path: String) {
        Log.d(TAG, "image: $path")
    }

    /**
     * Rounds down to whole seconds, and minutes do not wrap at an hour: 75_500 ms gives 01:15, and
     * 3_725_000 ms gives 62:05.
     */
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}

fun logCall(name: String) = AdLog.log("call: $name")

fun logMessage(message: String) = AdLog.log(message)
