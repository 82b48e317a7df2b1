package unnamed

import android.widget.CompoundButton
import com.fensavan.dogtranslator.component.detailsound.DetailSoundActivity
import com.google.android.exoplayer2.Player

class DetailSoundSwitchListener(val activity: DetailSoundActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.isLooping = true
            // With no player only the repeat mode change is skipped; isLooping still tracks the
            // switch.
            activity.player?.setRepeatMode(Player.REPEAT_MODE_ALL)
        } else {
            activity.isLooping = false
            activity.player?.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
    }
}
