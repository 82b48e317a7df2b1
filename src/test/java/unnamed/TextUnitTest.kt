/*
 * Checks TextUnit.toString for each unit.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class TextUnitTest {

    /**
     * The unit type goes in the high 32 bits, and the float's raw bits, masked, go in the low 32.
     */
    private fun packed(type: Long, value: Float) = (type shl 32) or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    @Test
    fun formatsSpEmAndUnspecifiedValues() {
        assertEquals("14.0.sp", TextUnit(packed(1, 14f)).toString())
        assertEquals("1.5.em", TextUnit(packed(2, 1.5f)).toString())
        assertEquals("Unspecified", TextUnit(TextUnit.unspecifiedBits).toString())
    }
}
