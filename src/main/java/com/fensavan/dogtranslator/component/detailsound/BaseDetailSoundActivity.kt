package com.fensavan.dogtranslator.component.detailsound

import com.fensavan.dogtranslator.component.home.fakecall.BaseCallActivity
import unnamed.ActivityDetailSoundBinding

/** The sound detail's base: its binding is made and shown, then the views and the view model are set up. */
abstract class BaseDetailSoundActivity : BaseCallActivity<ActivityDetailSoundBinding>() {
    abstract fun observeViewModel()

    override fun initData() = observeViewModel()
}
