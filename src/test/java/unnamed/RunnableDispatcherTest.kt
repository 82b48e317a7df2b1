/*
 * Only checks that running a dispatcher over a ScheduledUpdate completes without throwing.
 */
package unnamed

import org.junit.Test

class RunnableDispatcherTest {

    @Test
    fun aScheduledUpdateRuns() {
        RunnableDispatcher(ScheduledUpdate(), 2).run()
    }
}
