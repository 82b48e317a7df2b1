/*
 * Routes a click to one of three screens held in target, chosen by kind and cast at click time.
 * Kind 0 shows a countdown on PreCallActivity, kind 1 switches TranslatorFragment's mode, and any
 * other kind toggles RecordingDialog.
 */
package unnamed

import android.view.View

import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.component.home.fakecall.PreCallActivity


class ClickDispatcher(
	@JvmField val target: View.OnCreateContextMenuListener,
	@JvmField val kind: Int
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				// target must match the type expected for kind, otherwise the cast throws
				// ClassCastException.
				val activity: PreCallActivity = this.target as PreCallActivity
				val binding = activity.getBinding()
				binding.countdownView.visibility = View.VISIBLE
				val countDownTimer =
					CountDownTimerImpl(activity, binding, activity.selectedDelay)
				// The timer is stored on the activity before it starts, so the activity holds the
				// running instance.
				activity.countDownTimer = countDownTimer
				countDownTimer.start()
			}
			1 -> {
				val fragment: TranslatorFragment = this.target as TranslatorFragment
				// A click changes nothing while the current mode's name is "DOG".
				if (fragment.translationMode.name != "DOG") {
					fragment.translationMode = TranslatorFragment.TranslationMode.PEOPLE_TO_DOG
					fragment.updateModeIcons()
					fragment.updateTabs()
				}
			}
			else -> {
				val dialog = this.target as RecordingDialog
				// onToggle receives recording before the flag flips, and the icon then shows the
				// new state.
				dialog.onToggle.invoke(dialog.recording)
				dialog.isToggled = dialog.isToggled.not()
				if (dialog.isToggled) {
					dialog.binding
						.toggleIcon.setImageResource(R.drawable.ic_start_record_92)
				} else {
					dialog.binding
						.toggleIcon.setImageResource(R.drawable.ic_play_45)
				}
			}
		}
	}
}
