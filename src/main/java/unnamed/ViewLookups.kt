package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings as AndroidViewBindings

/** The names the code uses for androidx.viewbinding.ViewBindings.findChildViewById, arguments the other way round. */
object ViewFinder {
    fun <T : View> findChildViewById(id: Int, root: View): T? = AndroidViewBindings.findChildViewById(root, id)

    fun <T : View> findById(id: Int, root: View): T? = findChildViewById(id, root)
}

object ViewBindingUtils {
    fun findChildView(id: Int, root: View): View? = ViewFinder.findChildViewById(id, root)
}

object ViewLookup {
    fun findChildView(id: Int, root: View): View? = ViewFinder.findChildViewById(id, root)
}

object ViewBindings {
    fun findChildViewById(id: Int, root: View): View? = ViewFinder.findChildViewById(id, root)
}

object StaticUtils {
    fun findChildViewById(id: Int, root: View): View? = ViewFinder.findChildViewById(id, root)

    fun checkState(expression: Boolean) = CommonUtils.checkState(expression)
}
