/*
 * When invoked as a function, calls navigateNext on the wrapped SplashActivity.
 */
package unnamed

import com.fensavan.dogtranslator.component.splash.SplashActivity

class SplashStartAction(
  val activity: SplashActivity
) : () -> Unit {
  override fun invoke() {
    with(SplashActivity) { activity.navigateNext() }
  }
}
