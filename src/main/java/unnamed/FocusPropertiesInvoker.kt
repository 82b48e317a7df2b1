package unnamed

import kotlin.jvm.functions.Function1

/**
 * Applies the focus properties of a single [modifier] when invoked.
 */
class FocusPropertiesInvoker(val modifier: FocusPropertiesModifier) :
    Function1<FocusProperties, Unit> {
    /**
     * Invoking recalculates the modifier's properties; the passed argument is not read.
     */
    override fun invoke(focusProperties: FocusProperties) {
        modifier.applyFocusProperties(FocusPropertiesImpl())
    }
}
