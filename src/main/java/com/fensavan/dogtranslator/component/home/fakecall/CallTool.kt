package com.fensavan.dogtranslator.component.home.fakecall

import android.content.Context
import android.content.Intent
import com.fensavan.dogtranslator.domain.layer.DogVideoCall

object CallTool {
    /** From the pre-call screen the phone rings; from the ringing screen the video call starts. */
    fun createIntent(context: Context, call: DogVideoCall): Intent = Intent(
        context,
        if (context is PreCallActivity) InComingCallActivity::class.java else VideoCallActivity::class.java
    ).putExtra("key_dog_video_call", call)
}
