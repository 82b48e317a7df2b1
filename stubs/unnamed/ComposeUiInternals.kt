// Stand-ins for the Compose UI internals (modifier elements and locals, key input, layout) that unnamed names without import.
package unnamed

import android.view.KeyEvent

interface ModifierElement {
    fun all(predicate: ElementPredicate): Boolean

    fun foldIn(r: Any?, operation: CombinedModifier.ContextJoiner): Any?

    fun then(context: ModifierElement): ModifierElement

    interface Element : ModifierElement
}

fun interface ElementPredicate {
    fun test(element: ModifierElement): Boolean
}

object ElementDefaults {
    fun all(element: ModifierElement, predicate: ElementPredicate): Boolean = predicate.test(element)
}

object ModifierDefaults {
    /**
     * Always wraps both; Compose's then returns the receiver when the argument is the empty
     * Modifier.
     */
    fun then(outer: ModifierElement, inner: ModifierElement): ModifierElement = CombinedModifier(outer, inner)
}

class LocalKey<T>(val defaultFactory: () -> T)

interface LocalProvider<T> : ModifierElement.Element {
    val key: LocalKey<T>
    val value: T
}

object ModifierLocals {
    fun <T> localOf(defaultFactory: () -> T): LocalKey<T> = LocalKey(defaultFactory)
}

fun <T> modifierLocalOf(defaultFactory: () -> T): LocalKey<T> = LocalKey(defaultFactory)

object LocalValues {
    fun <T> createStatic(defaultFactory: () -> T): LocalKey<T> = LocalKey(defaultFactory)
}

interface ParentScope

interface PropertiesScope

interface EventScope

interface RequesterScope

class ColorPaletteValue

object PropertiesLocal {
    val key = LocalKey<PropertiesScope?> { null }
}

object EventLocal {
    val key = LocalKey<EventScope?> { null }
}

object RequesterLocal {
    val key = LocalKey<RequesterScope?> { null }
}

typealias FoldOperation = (Any?, Any?) -> Any?

interface ModifierNode {
    fun fold(initial: Any?, operation: FoldOperation): Any?
}

interface KeyInputHandler {
    fun getKey(): Any

    fun getValue(): Any
}

interface FocusTargetHolder {
    fun onPlaced(coordinates: LayoutCoordinates)

    fun updateScope(scope: ModifierLocalScope)
}

class NodeCoordinator

interface LayoutCoordinates {
    val coordinator: NodeCoordinator?
}

interface ModifierLocalScope {
    fun read(key: Any): Any?
}

class FocusTargetNode {
    val keyInputChildren = ArrayList<KeyInputNode>()
}

object FocusTargetKey

object KeyInputKeys

class KeyEventWrapper(val keyEvent: KeyEvent)

interface LayoutScope

object ConstraintsFactory {
    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Any =
        androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight)
}

interface ConstraintScope

class ConstraintState(val left: Any?, val right: Any?, val width: Any?, val height: Any?)

class GeometryRect

class SortableNode(val order: Int)

class ChildItem {
    class Params {
        var expanded = false
    }

    private val params = Params()

    fun params(): Params = params
}

interface Validatable {
    fun isValid(): Boolean
}
