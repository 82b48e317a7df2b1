/*
 * Builds pet content from bundled assets: each video in a folder becomes a call entry with a
 * derived image path and a name from a string array, and pet sounds are parsed from one JSON
 * asset.
 */
package unnamed

import android.content.Context
import android.content.res.AssetManager
import com.google.gson.Gson
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import com.fensavan.dogtranslator.domain.layer.PetSound

@Suppress("BlockingMethodInNonBlockingContext")
class AssetContentLoader(val assetManager: AssetManager, val context: Context) {

	private fun listVideoCalls(folderPath: String, imageDir: String, nameList: Array<String>, imageType: String): ArrayList<DogVideoCall> {
		val dogs = arrayListOf<DogVideoCall>()

		val videos = assetManager.list(folderPath) ?: emptyArray()
		// Names pair with files by index, so the array needs at least as many entries as the
		// folder has files; pug.mp4 in dog_videos yields image dog_videos_image/pug.png.
		videos.forEachIndexed { i, fileName ->
			val imageName = fileName.split(".")[0] + "." + imageType
			dogs.add(DogVideoCall("$imageDir/$imageName", "$folderPath/$fileName", nameList[i]))
		}

		return dogs
	}

	fun loadVideoCalls(): ArrayList<DogVideoCall> {
		val dogNames = context.resources.getStringArray(R.array.dog_video_name)
		val dogs = listVideoCalls("dog_videos","dog_videos_image", dogNames, "png")
		val catNames = context.resources.getStringArray(R.array.cat_name)
		// Dog entries come first and cat entries follow.
		dogs.addAll(listVideoCalls("cat_videos","cat_images", catNames, "jpg"))
		return dogs
	}

	fun loadPetSounds(): ArrayList<PetSound> {
		val content = assetManager.open("sound_content.json").bufferedReader().use {
			it.readText()
		}
		return Gson().fromJson(content, PetSoundListType().type)
	}

}
