package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer

/**
 * Builds one Recomposer for a root view; can be given as a lambda.
 */
fun interface WindowRecomposerFactory {
    fun createRecomposer(rootView: View): Recomposer

    companion object
}
