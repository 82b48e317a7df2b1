package unnamed

import android.view.View

/**
 * Builds one WindowRecomposer for a root view; can be given as a lambda.
 */
fun interface WindowRecomposerFactory {
    fun createRecomposer(rootView: View): WindowRecomposer

    companion object
}
