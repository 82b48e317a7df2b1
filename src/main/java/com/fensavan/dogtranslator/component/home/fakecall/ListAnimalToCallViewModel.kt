package com.fensavan.dogtranslator.component.home.fakecall

import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.AssetsRepository
import unnamed.BaseViewModel
import unnamed.ObservableLiveData

@HiltViewModel
class ListAnimalToCallViewModel @Inject constructor(
    private val assetsRepository: AssetsRepository
) : BaseViewModel() {

    /**
     * Holds the calls to pick from. Nothing in this class ever assigns it.
     */
    val animals = ObservableLiveData<ArrayList<DogVideoCall>>()

}
