/*
 * Captures the generic type ArrayList<PetSound> so Gson can deserialize list elements as PetSound.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.fensavan.dogtranslator.domain.layer.PetSound

class PetSoundListType : TypeToken<ArrayList<PetSound>>() {

}
