package unnamed

import kotlin.jvm.functions.Function1

/**
 * Applies the focus properties of a single [modifier] when invoked.
 */
class FocusPropertiesInvoker(val modifier: FocusPropertiesModifier) :
    Function1<FocusProperties, Unit> {
    /**
     * Invoking applies the modifier's properties, then its parents', to the passed ones.
     */
    override fun invoke(focusProperties: FocusProperties) {
        modifier.applyFocusProperties(focusProperties)
    }
}
