/*
 * When invoked, reads the left, right, width and height of a ConstraintState and throws
 * NullPointerException whenever left or right is set. Only both being null returns normally. The
 * scope argument is not kept.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ConstraintCheck(
    @Suppress("UNUSED_PARAMETER") scope: ConstraintScope,
    @JvmField val state: ConstraintState
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val left = state.left
        val right = state.right
        val horizontallyFixedWidth = state.width
        val verticallyFixedHeight = state.height
        // Example: left set with width null passes this check but is caught by the left check
        // below.
        if (left != null && horizontallyFixedWidth != null) {
            throw NullPointerException()
        }
        if (right != null && verticallyFixedHeight != null) {
            throw NullPointerException()
        }
        if (left != null) {
            throw NullPointerException()
        }
        if (right != null) {
            throw NullPointerException()
        }
    }
}
