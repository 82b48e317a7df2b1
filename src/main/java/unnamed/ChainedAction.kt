/*
 * Runs two one-argument actions on the same value, action1 first.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ChainedAction(
    @JvmField val action1: (Any) -> Unit,
    @JvmField val action2: (Any) -> Unit
) : Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(state: Any) {
        action1.invoke(state)
        // Not reached if action1 throws.
        action2.invoke(state)
    }
}
