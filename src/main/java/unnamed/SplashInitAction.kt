/*
 * Callback that moves the splash activity on by calling navigateNext on it.
 */
package unnamed

import com.fensavan.dogtranslator.component.splash.SplashActivity

class SplashInitAction(private val activity: SplashActivity) : Function0<Unit> {
    override fun invoke() {
        with(SplashActivity) { activity.navigateNext() }
    }
}
