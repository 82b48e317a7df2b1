/*
 * Checks that invoking FocusPropertiesInvoker hands the very same properties object to its wrapped
 * modifier's lambda.
 */
package unnamed

import org.junit.Assert.assertSame
import org.junit.Test

class FocusPropertiesInvokerTest {

    @Test
    fun theModifierSetsThePassedProperties() {
        var set: FocusProperties? = null
        val properties = object : FocusProperties {}
        FocusPropertiesInvoker(FocusPropertiesModifier { set = it }).invoke(properties)
        assertSame(properties, set)
    }
}
