package unnamed

import android.view.View
import com.facebook.FacebookButtonBase
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView

class ClickDispatcher2(
  val target: Any,
  val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val button = target as FacebookButtonBase
        if (CrashGuard.isCrashing(FacebookButtonBase::class.java)) return

        try {
          if (!CrashGuard.isCrashing(button)) {
            try {
              val logger = EventLogger(button.context, null)
              val eventName = button.d
              if (FeatureManager.isEnabled()) {
                logger.logEvent(eventName, null)
              }
            } catch (throwable: Throwable) {
              CrashGuard.handleThrowable(button, throwable)
            }
          }

          button.f?.onClick(view) ?: button.e?.onClick(view)
        } catch (throwable: Throwable) {
          CrashGuard.handleThrowable(FacebookButtonBase::class.java, throwable)
        }
      }

      else -> {
        val controlView = (target as StyledPlayerControlView.a).`this$0$`
        val playerInstance = controlView.q0 ?: return
        if (!playerInstance.isCommandAvailable(29)) return

        val params = controlView.q0
          .trackSelectionParameters
          .buildUpon()
          .setTrackTypeOverride(1)
          .setTrackFlags(1)
          .build()

        controlView.q0.setTrackSelectionParameters(params)

        controlView.h.j[1] = controlView.resources.getString(R.string.exo_track_selection_auto)
        controlView.m.dismiss()
      }
    }
  }
}
