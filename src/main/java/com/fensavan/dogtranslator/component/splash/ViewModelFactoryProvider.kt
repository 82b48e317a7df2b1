/*
 * Returns the activity's default ViewModel factory, read only when ViewModelLazy first creates the
 * ViewModel.
 */
package com.fensavan.dogtranslator.component.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
