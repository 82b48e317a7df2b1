/*
 * Passes each onboarding list it receives straight to the activity's pager adapter through
 * setData.
 */
package com.fensavan.dogtranslator.component.splash

import com.fensavan.dogtranslator.domain.layer.OnBoarding

class BoardingsListCallback(private val activity: OnBoardingActivity) : Function1<ArrayList<OnBoarding>, Unit> {
    override fun invoke(list: ArrayList<OnBoarding>) {
        activity.pagerAdapter.setData(list)
    }
}
