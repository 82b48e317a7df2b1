/*
 * Decodes a call's thumbnail image from the app's assets into a Bitmap on viewModelScope and
 * publishes it through avatarBitmap for the activity to observe. Any failure is passed to a
 * handler that does nothing, so avatarBitmap then keeps its previous value.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import unnamed.BaseViewModel
import unnamed.ObservableLiveData

@HiltViewModel
class InComingCallViewModel @Inject constructor() :
    BaseViewModel() {

    val avatarBitmap = ObservableLiveData<Bitmap>()

    private val exceptionHandler = CallExceptionHandler()

    // Swallows any failure of the coroutines launched with it
    private class CallExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    fun createBitmapImageAsset(
        context: Context,
        dogVideoCall: DogVideoCall?
    ) {
        viewModelScope.launch(exceptionHandler) {
            // use closes the asset stream even when decoding throws, and a null imgThumb becomes
            // an empty path. BitmapFactory returns null for data it cannot decode, and that null
            // is what gets published.
            avatarBitmap.value = context.assets.open(dogVideoCall?.imgThumb.orEmpty()).use {
                BitmapFactory.decodeStream(it)
            }
        }
    }
}
