/*
 * Gives ViewModelLazy the activity's ViewModelStore, where the ViewModel is kept and reused across
 * recreation.
 */
package com.fensavan.dogtranslator.component.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
