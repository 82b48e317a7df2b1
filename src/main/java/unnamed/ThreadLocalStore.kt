/*
 * Stores state in one of three shapes picked by constructor: the no-argument form keeps one value
 * per thread id in a snapshot behind an atomic reference, which current and set use, and the
 * registry-and-names form serves collect. Each method casts state and lock to its own shape, so it
 * only works on objects built that way.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ThreadLocalStore :
    ValueMapSource {
    private val state: Any
    private val lock: Any

    constructor(
        vector: KeyListenerSet,
        onVectorMutated: VectorMutationListener
    ) {
        state = vector
        lock = onVectorMutated
    }

    constructor(registry: LayoutRegistry, names: List<String?>) {
        state = registry
        lock = names
    }

    constructor() {
        state = AtomicReference<ThreadSlots?>(Empty.value)
        lock = Any()
    }

    val current: Any?
        get() {
            // Reads without taking the lock, and returns null both when the thread has no slot and
            // when its slot holds null.
            val snapshot: ThreadSlots = (this.state as AtomicReference<ThreadSlots>).get()
            val id: Long = Thread.currentThread().id
            val i: Int = snapshot.indexOf(id)
            return if (i >= 0) snapshot.values[i] else null
        }

    fun set(value: Any?) {
        val id: Long = Thread.currentThread().id
        synchronized(lock) {
            val state = this.state as AtomicReference<ThreadSlots>
            val snapshot = state.get()
            val i: Int = snapshot.indexOf(id)
            // A thread without a slot gets a new snapshot; an existing slot is updated in place
            if (i < 0) state.set(snapshot.with(id, value))
            else snapshot.values[i] = value
        }
    }

    // Keeps, for each requested name, the registration with the highest order
    override fun collect(): Any {
        val byKey: LayoutRegistry = this.state as LayoutRegistry
        val requested: List<*> = lock as List<*>
        val result: HashMap<String, Registration> = HashMap<String, Registration>()
        for (reg: Registration in byKey.registrations.values) {
            val name: String = reg.key.name
            if (requested.contains(name)) {
                val existing: Registration? = result[name]
                // Starting from -1 means a registration needs order 0 or more to be kept, and when
                // orders are equal the first one met stays.
                val curOrder = if (existing == null) -1 else existing.order
                if (curOrder < reg.order) result[name] = reg
            }
        }
        return result
    }
}
