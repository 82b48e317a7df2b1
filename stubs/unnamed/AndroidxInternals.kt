// Stand-ins for the AndroidX internals (activity result contract, fragment strict-mode violation) that unnamed names without import.
package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

abstract class ActivityContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}

open class FragmentViolation(val fragment: Fragment, message: String?) : RuntimeException(message)
