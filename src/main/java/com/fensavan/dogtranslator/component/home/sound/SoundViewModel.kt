/*
 * Keeps every loaded pet sound in allSounds and publishes a mode-filtered copy through
 * soundsLiveData. loadPetSound runs SoundListLoader inside viewModelScope, so the load is
 * cancelled when the ViewModel is cleared.
 */
package com.fensavan.dogtranslator.component.home.sound

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensavan.dogtranslator.domain.layer.PetSound
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch


import unnamed.AssetsRepository
import unnamed.ObservableLiveData
import unnamed.PetMode
import unnamed.SoundListLoader

@HiltViewModel
class SoundViewModel @Inject constructor(
    val repository: AssetsRepository
) : ViewModel() {

    val allSounds = arrayListOf<PetSound>()

    val soundsLiveData = ObservableLiveData<ArrayList<PetSound>>()

    fun loadPetSound() {
        viewModelScope.launch { SoundListLoader(this@SoundViewModel).load() }
    }

    /**
     * Keeps the sounds whose petMode equals mode.value, in their original order; if none match, an
     * empty list is published.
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
