/*
 * Adapts a plain Kotlin function to a LiveData Observer, forwarding every emitted onboarding list
 * to it unchanged.
 */
package com.fensavan.dogtranslator.component.splash

import androidx.lifecycle.Observer
import com.fensavan.dogtranslator.domain.layer.OnBoarding

class LiveDataObserverAdapter(private val function: Function1<ArrayList<OnBoarding>, Unit>) :
    Observer<ArrayList<OnBoarding>> {

    override fun onChanged(o: ArrayList<OnBoarding>) {
        function.invoke(o)
    }
}
