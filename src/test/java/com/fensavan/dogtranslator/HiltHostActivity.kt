package com.fensavan.dogtranslator

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts one of the app's Hilt fragments in tests that run on HiltTestApplication
 * (@HiltAndroidTest, @Config(application = HiltTestApplication::class), a HiltAndroidRule).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HiltHostActivity : Hilt_HiltHostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
    }

    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNow()
    }

    companion object {
        const val CONTAINER_ID = 0x7f0f0001
    }
}
