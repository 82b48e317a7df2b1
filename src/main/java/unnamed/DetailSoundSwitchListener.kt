package unnamed

import android.widget.CompoundButton
import com.fensavan.dogtranslator.component.detailsound.DetailSoundActivity
import com.google.android.exoplayer2.Player

class DetailSoundSwitchListener(val activity: DetailSoundActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(cB: CompoundButton, checked: Boolean) {
        if (checked) {
            activity.isPaused = true
            // With no player only the repeat mode change is skipped; isPaused still tracks the
            // switch.
            activity.player?.setRepeatMode(Player.REPEAT_MODE_ALL)
        } else {
            activity.isPaused = false
            activity.player?.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
    }
}
