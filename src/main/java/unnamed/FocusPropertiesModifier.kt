/*
 * Compose modifier element that publishes itself under FocusPropertiesModifierLocal and records
 * the nearest ancestor published under the same key, which forms a chain. Applying focus
 * properties runs this element's block and then walks up that chain, so an ancestor's block runs
 * later and can override what a descendant set.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

class FocusPropertiesModifier(
    private val propertiesBlock: (FocusProperties) -> Unit
) : InspectorValueInfo(InspectableValues.NoInspectorInfo),
    ModifierLocalConsumer,
    ModifierLocalProvider<FocusPropertiesModifier?> {

    override fun getKey(): ModifierLocalKey<FocusPropertiesModifier> {
        return FocusPropertiesModifierLocal
    }

    override fun getValue(): FocusPropertiesModifier {
        return this
    }

    private var parentState: FocusPropertiesModifier? by CommonUtils.mutableStateOf(null)

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        parentState = scope.getCurrent(FocusPropertiesModifierLocal)
    }

    /**
     * Equality and the hash depend only on the block, so two instances holding the same lambda
     * object compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FocusPropertiesModifier) {
            return propertiesBlock == other.propertiesBlock
        }
        return false
    }

    override fun hashCode(): Int = propertiesBlock.hashCode()
    
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
        return operation(initial, this)
    }
    
    override fun then(other: Modifier): Modifier {
        return chainModifiers(this, other)
    }
    
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return matchesPredicate(this, predicate)
    }

    fun applyFocusProperties(focusProperties: FocusProperties) {
        propertiesBlock.invoke(focusProperties)
        parentState?.applyFocusProperties(focusProperties)
    }
}
