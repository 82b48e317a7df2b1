/*
 * Holds the onboarding page list and the LiveData that publishes it, both kept across activity
 * recreation.
 */
package com.fensavan.dogtranslator.component.splash

import com.fensavan.dogtranslator.domain.layer.OnBoarding
import unnamed.BaseViewModel
import unnamed.ObservableLiveData

class OnBoardingViewModel : BaseViewModel() {
    val boardingsLiveData = ObservableLiveData<ArrayList<OnBoarding>>()
    val boardings = ArrayList<OnBoarding>()
}
