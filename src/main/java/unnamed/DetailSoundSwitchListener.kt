package unnamed

import android.widget.CompoundButton
import com.fensavan.dogtranslator.component.detailsound.DetailSoundActivity

class DetailSoundSwitchListener(val activity: DetailSoundActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(cB: CompoundButton, checked: Boolean) {
        if (checked) {
            activity.isPaused = true
            // With no player only the repeat mode change is skipped; isPaused still tracks the
            // switch.
            activity.player?.setRepeatMode(2)
        } else {
            activity.isPaused = false
            activity.player?.setRepeatMode(0)
        }
    }
}
