// Stand-ins for the Compose internals that CommonUtils and FocusPropertiesModifier name without
// import: members called only. MutableVector and the modifier chain do their small real work.
package unnamed

import android.view.View
import android.view.Window
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.core.view.WindowCompat

object StructuralEqualityPolicy {
    @JvmField
    val instance: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object DerivedStateObservers {
    val observers = ThreadLocal<Any?>()
}

class MutableVector<T>(content: Array<T?>) {
    /**
     * Keeps only non-null entries; Compose's MutableVector takes a size and uses the array as
     * storage.
     */
    private val items = ArrayList<T>().apply { content.forEach { if (it != null) add(it) } }

    val size: Int get() = items.size

    fun add(item: T) = items.add(item)

    fun removeAt(index: Int): T = items.removeAt(index)
}

interface Modifier {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    fun then(other: Modifier): Modifier

    fun all(predicate: (Element) -> Boolean): Boolean

    /**
     * Unlike Compose, Element has no default foldIn, all or then, so each element must define
     * them.
     */
    interface Element : Modifier
}

private class ChainedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun then(other: Modifier): Modifier = chainModifiers(this, other)

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = outer.all(predicate) && inner.all(predicate)
}

fun chainModifiers(outer: Modifier, inner: Modifier): Modifier = ChainedModifier(outer, inner)

fun matchesPredicate(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean = predicate(element)

interface LayoutModifier : Modifier.Element
interface IntermediateLayoutModifier : Modifier.Element
interface DrawModifier : Modifier.Element
interface SemanticsModifier : Modifier.Element
interface PointerInputModifier : Modifier.Element
interface OnGloballyPositionedModifier : Modifier.Element
interface ParentDataModifier : Modifier.Element
interface OnPlacedModifier : Modifier.Element
interface OnRemeasuredModifier : Modifier.Element
interface LookaheadOnPlacedModifier : Modifier.Element

class ModifierLocalKey<out T>

interface ModifierLocalReadScope {
    fun <T> getCurrent(key: ModifierLocalKey<T>): T
}

interface ModifierLocalConsumer : Modifier.Element {
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}

interface ModifierLocalProvider<T> : Modifier.Element {
    fun getKey(): ModifierLocalKey<T>

    fun getValue(): T
}

val FocusPropertiesModifierLocal = ModifierLocalKey<FocusPropertiesModifier>()

interface FocusProperties

object InspectableValues {
    val NoInspectorInfo: (Any?) -> Unit = {}
}

abstract class InspectorValueInfo(val inspectorInfo: (Any?) -> Unit)

interface Owner

class LayoutNode(val owner: Owner?)

/** Window insets helpers under the names CommonUtils uses, doing their work through androidx.core's public API. */
object WindowCompatApi30 {
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}

object WindowCompatApi16 {
    /**
     * Identical to WindowCompatApi30; WindowCompat picks the path by API level.
     */
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}

object WindowInsetsControllerCompat {
    abstract class Impl(window: Window, view: View) {
        private val controller = androidx.core.view.WindowInsetsControllerCompat(window, view)

        fun hide(types: Int) = controller.hide(types)

        fun applyTransientBehavior() {
            controller.systemBarsBehavior =
                androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Every Impl wraps the same androidx controller, which chooses its behaviour by API level, not
     * by class.
     */
    class Impl30(window: Window) : Impl(window, window.decorView)
    class Impl26(window: Window, view: View) : Impl(window, view)
    class Impl23(window: Window, view: View) : Impl(window, view)
    class Impl20(window: Window, view: View) : Impl(window, view)
}
