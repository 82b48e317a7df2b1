package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.internal.WebDialog

class WebDialogResultListener(
    private val fragment: WebDialogFragment,
) : WebDialog.OnCompleteListener {
    /**
     * Success ends with RESULT_OK and an error with RESULT_CANCELED. A null bundle becomes empty
     * extras, and nothing happens if the fragment has no activity.
     */
    override fun onComplete(values: Bundle?, error: FacebookException?) {
        fragment.activity?.apply {
            val result = Intent()
            result.putExtras(values ?: Bundle())
            setResult(if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
            finish()
        }
    }

}
