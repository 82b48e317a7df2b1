package unnamed

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.fensavan.dogtranslator.component.home.fakecall.InComingCallActivity

class ViewClickRouter(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adapter = target as StyledPlayerControlView.i
                val cv = adapter.`this$0$`
                cv.q0?.takeIf { it.isCommandAvailable(29) }?.let {
                    val p = cv.q0.getTrackParameters().buildUpon().clearType(3).resetSelection().build()
                    cv.q0.setTrackParameters(p)
                    cv.m.dismiss()
                }
            }
            1 -> (target as InComingCallActivity).finish()
            else -> (target as ConfirmDialog).run {
                onRatingSelected?.invoke(viewBinding.ratingBar.rating)
                dismiss()
            }
        }
    }
}
