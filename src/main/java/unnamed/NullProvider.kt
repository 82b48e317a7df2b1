/*
 * A single shared no-argument function that always returns null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object NullProvider : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
       return null
    }
}
