/*
 * Wraps an AssetContentLoader built on the application context's assets.
 */
package unnamed

import android.content.Context
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import com.fensavan.dogtranslator.domain.layer.PetSound
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Hands the screens the content shipped in assets/. */
class AssetsRepository @Inject constructor(@ApplicationContext context: Context) {
    private val loader = AssetContentLoader(context.assets, context)

    fun getVideoCalls(): ArrayList<DogVideoCall> = loader.loadVideoCalls()

    /**
     * runCatching turns any exception from the loader into a failure Result. getVideoCalls has no
     * such wrapper, so its exceptions reach the caller.
     */
    fun getSounds(): Result<ArrayList<PetSound>> = runCatching { loader.loadPetSounds() }
}
