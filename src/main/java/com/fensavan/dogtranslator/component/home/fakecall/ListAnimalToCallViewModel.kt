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
     * Holds the calls to pick from, dogs then cats, read from assets when the model is made.
     */
    val animals = ObservableLiveData<ArrayList<DogVideoCall>>()

    init {
        animals.update(assetsRepository.getVideoCalls())
    }
}
