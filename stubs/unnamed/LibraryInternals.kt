// Stand-ins for the library internals (Firebase, Guava, collections) that CommonUtils names
// without import: members called only.
package unnamed

import android.os.Bundle
import com.google.android.gms.internal.ads.zzfpu

interface AnalyticsEventLogger {
    fun logEvent(bundle: Bundle?)
}

interface DequeFactory {
    fun create(): Any
}

interface ValueHolder<T> {
    val value: T
}

fun ValueHolder(value: Int): ValueHolder<Int> = StaticValueHolder(value)

class SplitIterator(splitter: zzfpu, sequence: CharSequence) : Iterator<String> {
    private val parts = sequence.split(splitter.separator).iterator()

    override fun hasNext() = parts.hasNext()

    override fun next() = parts.next()
}
