/*
 * Checks that ResultCallback.then reports whether the activation task succeeded, and that it
 * empties the fetched cache only on success.
 */
package unnamed

import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResultCallbackTest {

    @Test
    fun anActivationUsesUpTheFetchedConfigsAndAFailedOneKeepsThem() {
        val fetched = ConfigCache().apply {
            cachedTask = Tasks.forResult(ConfigSnapshot(JSONArray()))
            storage["key"] = "fetched"
        }
        val callback = ResultCallback(RemoteConfigClient(fetched, null), 0)

        // A failed task yields false and leaves the cached key in place.
        assertEquals(false, callback.then(Tasks.forException(Exception("no network"))))
        assertEquals("fetched", fetched.storage["key"])

        assertEquals(true, callback.then(Tasks.forResult(ConfigSnapshot(JSONArray()))))
        assertEquals(emptyMap<String, String>(), fetched.storage)
        // Success yields true, clears the storage and leaves a cached task whose result is null.
        assertNull(fetched.cachedTask!!.result)
    }
}
