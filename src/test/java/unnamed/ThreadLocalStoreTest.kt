/*
 * Checks that ThreadLocalStore keeps one value per thread, unseen by other threads.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ThreadLocalStoreTest {

    @Test
    fun eachThreadReadsOnlyItsOwnValue() {
        val store = ThreadLocalStore()
        assertNull(store.current)
        store.set("main")

        // Starts as a non-null value, so the later null check proves the thread really read null.
        var seenBefore: Any? = "unset"
        var seenAfter: Any? = null
        val other = Thread {
            seenBefore = store.current
            store.set("other")
            store.set("other again")
            seenAfter = store.current
        }
        other.start()
        // join also makes the thread's writes visible here before the asserts run.
        other.join()

        assertNull(seenBefore)
        assertEquals("other again", seenAfter)
        assertEquals("main", store.current)
    }
}
