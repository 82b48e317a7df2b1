package com.fensavan.dogtranslator.component.detailsound

import android.widget.PopupWindow
import com.fensavan.dogtranslator.domain.layer.TimeDelay

/** A picked delay: the loop starts after it; it shows in tv_time_set and the popup closes. */
class PopupClickListener(val popupWindow: PopupWindow, val activity: DetailSoundActivity) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val delay = item as TimeDelay
        activity.viewModel.startMs = delay.time
        activity.viewModel.delayMs = delay.time
        activity.viewBinding.tvTimeSet.text = delay.name
        popupWindow.dismiss()
    }
}
