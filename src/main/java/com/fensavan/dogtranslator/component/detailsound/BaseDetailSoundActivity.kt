package com.fensavan.dogtranslator.component.detailsound

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActivityDetailSoundBinding

/** The sound detail's base: its binding is made and shown, then the views and the view model are set up. */
abstract class BaseDetailSoundActivity : AppCompatActivity() {
    lateinit var viewBinding: ActivityDetailSoundBinding

    abstract fun inflateBinding(): ActivityDetailSoundBinding
    abstract fun setupViews()
    abstract fun observeViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateBinding()
        setContentView(viewBinding.root)
        setupViews()
        observeViewModel()
    }
}
