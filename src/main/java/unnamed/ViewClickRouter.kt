/*
 * Click listener where action 1 finishes the incoming-call activity. Any other action passes the
 * rating bar's value to the dialog's callback and then dismisses the dialog.
 */
package unnamed

import android.view.View
import com.fensavan.dogtranslator.component.home.fakecall.InComingCallActivity

class ViewClickRouter(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> (target as InComingCallActivity).finish()
            else -> (target as ConfirmDialog).run {
                onRatingSelected?.invoke(viewBinding.ratingBar.rating)
                dismiss()
            }
        }
    }
}
