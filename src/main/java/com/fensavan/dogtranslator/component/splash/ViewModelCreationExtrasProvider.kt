/*
 * Supplies the activity's default CreationExtras to ViewModelLazy, reading them when invoked
 * rather than at construction.
 */
package com.fensavan.dogtranslator.component.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
