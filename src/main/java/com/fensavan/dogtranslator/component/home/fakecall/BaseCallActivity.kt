/*
 * Every screen built on this inflates its binding in onCreate, sets the binding's root as the
 * content view, then calls loadDelays, setupViews, initViews and initData in that order. The three
 * subclasses below fix the binding type and expose viewBinding under their own names.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import unnamed.ActivityPreCallBinding
import unnamed.ActivityVideoCallBinding
import unnamed.InComingCallBinding

/** The call screens' and the sound detail's base: sets the binding's root as content, then runs the hooks in order. */
abstract class BaseCallActivity<V : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: V

    abstract fun inflateBinding(): V

    open fun loadDelays() {}

    open fun setupViews() {}

    open fun initViews() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateBinding()
        setContentView(viewBinding.root)
        loadDelays()
        setupViews()
        initViews()
        initData()
    }
}

abstract class BasePreCallActivity : BaseCallActivity<ActivityPreCallBinding>() {
    fun getBinding() = viewBinding
}

abstract class BaseInComingCallActivity : BaseCallActivity<InComingCallBinding>()

abstract class BaseVideoCallActivity : BaseCallActivity<ActivityVideoCallBinding>() {
    val binding get() = viewBinding
}
