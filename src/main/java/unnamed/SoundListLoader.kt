/*
 * Fetches sounds from the view model's repository and, on success, appends them to allSounds and
 * pushes that list to soundsLiveData; on failure nothing changes.
 */
package unnamed

import com.fensavan.dogtranslator.component.home.sound.SoundViewModel

class SoundListLoader(private val viewModel: SoundViewModel) {
    suspend fun load() {
        val repository = viewModel.repository
        val result = repository.getSounds()
        if (result.isSuccess) {
            viewModel.allSounds.addAll(result.getOrNull() ?: ArrayList())
            viewModel.soundsLiveData.update(viewModel.allSounds)
        }
    }
}
