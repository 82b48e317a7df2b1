// Stand-ins for the interfaces and helpers that FontUtils (a merged holder of library pieces) names without import.
package unnamed

import android.graphics.Typeface
import java.net.HttpURLConnection

/**
 * Helper interfaces; AssetPackLog's logger discards every message and StringUtils.append just
 * concatenates.
 */
interface StackTraceCollapser {
    fun collapseRepeatedFrames(elements: Array<StackTraceElement?>): Array<StackTraceElement?>
}

interface TypefaceResolver {
    fun createDefaultTypeface(fontWeight: FontWeight, style: Int): Typeface

    fun createTypefaceForName(name: FontFamily, fontWeight: FontWeight, style: Int): Typeface?
}

interface FailureListener {
    fun onFailure(exception: Exception)
}

interface MapSupplier {
    fun createMap(): Any
}

class CommonHelper

class CommonDelegate

class HttpResponse(val connection: HttpURLConnection)

object AssetPackLog {
    val logger = Logger()

    class Logger {
        fun log(message: String) {}
    }
}

object StringUtils {
    fun append(text: String, suffix: String): String = text + suffix
}
