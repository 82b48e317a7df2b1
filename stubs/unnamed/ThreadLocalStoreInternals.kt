// Stand-ins for what ThreadLocalStore names without import; ThreadSlots works: one value per thread id.
package unnamed

class ThreadSlots(private val ids: LongArray, val values: Array<Any?>) {
    fun indexOf(id: Long): Int = ids.indexOf(id)

    fun with(id: Long, value: Any?): ThreadSlots = ThreadSlots(ids + id, values + value)
}

object Empty {
    val value = ThreadSlots(LongArray(0), arrayOfNulls(0))
}

interface ValueMapSource {
    fun collect(): Any
}

interface KeyListenerSet

interface VectorMutationListener

class LayoutRegistry(val registrations: Map<Any, Registration>)

class Registration(val key: Key, val order: Int) {
    class Key(val name: String)
}
