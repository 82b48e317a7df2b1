/*
 * Checks the ad and rating settings held in the AdConfig object. The checks cover the defaults
 * fetchConfig loads and how the comma-separated rating lists are parsed.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {

    @Test
    fun fetchConfigReadsTheShippedDefaults() {
        AdConfig.fetchConfig()

        assertFalse(AdConfig.appOpenResume)
        assertTrue(AdConfig.nativeSound)
        assertTrue(AdConfig.nativeWhistle)
        assertEquals(listOf(1, 3, 5), AdConfig.rateOutAppValues)
        assertEquals(listOf(2, 4), AdConfig.rateTranslateValues)
    }

    @Test
    fun aMalformedRatingListKeepsOnlyTheNumbersBeforeTheBadItem() {
        // Parsing stops at the first item that is not a number: "3,x,5" keeps only 3.
        AdConfig.setRateOutAppValues("3,x,5")
        assertEquals(listOf(3), AdConfig.rateOutAppValues)
        AdConfig.setRateTranslateValues("")
        assertEquals(emptyList<Int>(), AdConfig.rateTranslateValues)
    }
}
