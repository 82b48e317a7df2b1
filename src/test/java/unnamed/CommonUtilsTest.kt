/*
 * Checks the order in which the clamping helpers test their bounds, how they handle NaN, and how
 * packFloats lays two floats' raw bits into one long.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonUtilsTest {

    @Test
    fun clampingTestsTheMinimumFirstAndLeavesNaN() {
        // With a minimum of 10 above a maximum of 0, 5 yields 10, so the minimum is tested first.
        assertEquals(10, CommonUtils.clampInt(5, 10, 0))
        assertEquals(0, CommonUtils.clampInt(12, -3, 0))
        assertEquals(7, CommonUtils.clampInt(7, 0, 9))
        assertEquals(1f, CommonUtils.clampFloat(-2f, 1f, 3f))
        assertEquals(3f, CommonUtils.clampFloat(4f, 1f, 3f))
        // NaN fails every comparison, so it comes back unchanged.
        assertTrue(CommonUtils.clampFloat(Float.NaN, 1f, 3f).isNaN())
    }

    @Test
    fun packingPutsTheFirstFloatHighAndKeepsTheSecondFromSignExtending() {
        assertEquals(0x3F80000040000000L, CommonUtils.packFloats(1f, 2f))
        assertEquals(0x3F800000BF800000L, CommonUtils.packFloats(1f, -1f))
    }
}
