/*
 * Two None and two OutlineClip instances leave two set entries, so shapes of the same kind are
 * equal.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ClipShapeTest {

    @Test
    fun equalClipShapesHashAlikeAsKeys() {
        assertEquals(2, hashSetOf(ClipShape.None(), ClipShape.None(), ClipShape.OutlineClip(), ClipShape.OutlineClip()).size)
    }
}
