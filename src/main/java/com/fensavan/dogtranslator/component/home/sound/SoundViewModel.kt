package com.fensavan.dogtranslator.component.home.sound

import com.fensavan.dogtranslator.domain.layer.PetSound

import java.util.ArrayList

import unnamed.AssetsRepository
import unnamed.ObservableLiveData
import unnamed.PetMode
import unnamed.ViewModel

/**
 * Keeps every sound and publishes a filtered view of them.
 */
class SoundViewModel(
    private val repository: AssetsRepository
) : ViewModel() {

    private val allSounds = arrayListOf<PetSound>()

    val soundsLiveData = ObservableLiveData<ArrayList<PetSound>>()

    /**
     * Emits only sounds whose petMode equals mode.value, as a new list each call; an empty source
     * gives an empty list.
     */
    fun filterByMode(mode: PetMode) {
        val filteredList = arrayListOf<PetSound>()
        allSounds.forEach { sound ->
            if (sound.petMode == mode.value) {
                filteredList.add(sound)
            }
        }
        soundsLiveData.setValue(ArrayList(filteredList))
    }
}
