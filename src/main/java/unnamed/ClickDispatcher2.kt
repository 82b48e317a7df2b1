/*
 * Routes a view click by kind: 0 runs crash-shielded work on target as a FacebookButtonBase, and
 * any other value re-enables audio track selection on target as a StyledPlayerControlView. A kind
 * that does not match the target's type fails with ClassCastException inside onClick.
 */
package unnamed

import android.view.View
import com.facebook.FacebookButtonBase
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView

class ClickDispatcher2(
  val target: Any,
  val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val button = target as FacebookButtonBase
        // When the whole class is flagged as crashing, nothing runs. Failures are reported against
        // the button first, and against the class only if that handling itself throws.
        if (CrashShieldHandler.isObjectCrashing(FacebookButtonBase::class.java)) return

        try {
          if (!CrashShieldHandler.isObjectCrashing(button)) {
            try {
              val logger = EventLogger(button.context, null)
              if (FeatureManager.isEnabled()) {
              }
            } catch (throwable: Throwable) {
              CrashShieldHandler.handleThrowable(throwable, button)
            }
          }

        } catch (throwable: Throwable) {
          CrashShieldHandler.handleThrowable(throwable, FacebookButtonBase::class.java)
        }
      }

      else -> {
        val controlView = target as StyledPlayerControlView
        // Without an attached player, or when it refuses new track selection parameters, the click
        // does nothing.
        val playerInstance = controlView.player ?: return
        if (!playerInstance.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) return

        // Dropping audio overrides and un-disabling the audio type leaves audio choice to the
        // player's normal selection.
        val params = playerInstance
          .trackSelectionParameters
          .buildUpon()
          .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
          .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
          .build()

        playerInstance.setTrackSelectionParameters(params)

      }
    }
  }
}
