/*
 * Hands the caller's Intent through unchanged for launching, and returns the result as an
 * android.util.Pair of result code and intent, which may be null.
 */
package unnamed

import android.content.Intent
import android.util.Pair

import androidx.activity.ComponentActivity

class IntentResultContract : ActivityContract<Intent, Any>() {

    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return Pair.create(resultCode, intent)
    }
}
