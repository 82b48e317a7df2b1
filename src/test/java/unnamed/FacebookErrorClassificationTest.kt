/*
 * Checks parseItems, which maps each JSON item's code to its subcodes.
 */
package unnamed

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FacebookErrorClassificationTest {

    @Test
    fun parseItemsMapsCodesToSubcodesAndSkipsZeros() {
        val json = JSONObject(
            """{"items": [{"code": 5, "subcodes": [7, 0, 9]}, {"code": 102}, {"code": 0, "subcodes": [3]},
               {"code": 4, "subcodes": []}, {"subcodes": [8]}]}"""
        )

        // Code 5 keeps 7 and 9 but drops 0, 102 and the empty-list 4 map to null, and code 0 and
        // the codeless item are left out.
        assertEquals(mapOf(5 to setOf(7, 9), 102 to null, 4 to null), FacebookErrorClassification.parseItems(json))
    }

    @Test
    fun parseItemsGivesNullForAnEmptyList() {
        assertNull(FacebookErrorClassification.parseItems(JSONObject("""{"items": []}""")))
    }
}
