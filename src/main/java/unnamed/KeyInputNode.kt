/*
 * Routes hardware key events through a chain of nodes linked by parentKeyNode, and registers each
 * node with the focus target read from its modifier scope. onKeyEvent bubbles from this node up
 * through its ancestors, while onPreKeyEvent starts at the topmost ancestor and works back down.
 * Each path stops at the first handler that returns true.
 */
package unnamed

import android.view.KeyEvent

class KeyInputNode(
    val keyEventHandler: ((KeyEventWrapper) -> Boolean)?
) : ModifierNode, KeyInputHandler, FocusTargetHolder {

    val preKeyEventHandler: ((KeyEventWrapper) -> Boolean)? = null
    var parentKeyNode: KeyInputNode? = null
    var coordinator: NodeCoordinator? = null
    var focusNode: FocusTargetNode? = null

    override fun getKey() = KeyInputKeys

    override fun getValue() = this

    override fun onPlaced(coordinates: LayoutCoordinates) {
        coordinator = coordinates.coordinator
    }

    override fun updateScope(scope: ModifierLocalScope) {
        // Unregisters from the previous focus target before reading the new one, so a scope change
        // does not leave this node listed under the old target.
        focusNode?.keyInputChildren?.remove(this)
        focusNode = scope.read(FocusTargetKey) as FocusTargetNode?
        focusNode?.keyInputChildren?.add(this)
        // The nearest enclosing key input node, or null at the top of the chain, where both
        // dispatch methods stop recursing.
        parentKeyNode = scope.read(KeyInputKeys) as KeyInputNode?
    }

    override fun fold(initial: Any?, operation: FoldOperation): Any? {
        return operation(initial, this)
    }

    // The own handler runs first; the parent only sees events it did not consume.
    fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        // A missing handler yields null, which counts as not handled and passes the event to the
        // parent.
        val handled = keyEventHandler?.invoke(KeyEventWrapper(keyEvent))
        if (handled == true) {
            return true
        }
        // With no parent, an event nobody handled returns false.
        return parentKeyNode?.onKeyEvent(keyEvent) ?: false
    }

    // The parent runs first; the own handler only sees events it did not consume.
    fun onPreKeyEvent(keyEvent: KeyEvent): Boolean {
        val handled = parentKeyNode?.onPreKeyEvent(keyEvent)
        if (handled == true) {
            return true
        }
        return preKeyEventHandler?.invoke(KeyEventWrapper(keyEvent)) ?: false
    }
}
