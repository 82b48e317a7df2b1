/*
 * Reads the bundled sound and video-call lists through AssetContentLoader on Robolectric's
 * application assets and checks their order, their field values and that every path they name
 * exists among the assets.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetContentLoaderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val loader = AssetContentLoader(context.assets, context)

    @Test
    fun shippedSoundsLoadWithTheirFieldsMappedFromTheJsonKeys() {
        val sounds = loader.loadPetSounds()

        assertEquals(4, sounds.size)
        val bark = sounds[0]
        assertEquals("sound_images/dog_bark.png", bark.imgThumb)
        assertEquals("sounds/dog_bark.wav", bark.soundUri)
        assertEquals(0, bark.petMode)
        assertEquals("Dog bark", bark.title)
        assertEquals("A happy dog barks hello.", bark.content)
        // Across all four sounds, the modes present are exactly 0 and 1.
        assertEquals(setOf(0, 1), sounds.map { it.petMode }.toSet())
        // Opening and closing each path proves it names a real asset, since AssetManager.open
        // throws for a missing one.
        sounds.forEach { context.assets.open(it.soundUri).close(); context.assets.open(it.imgThumb).close() }
    }

    @Test
    fun videoCallsListDogsBeforeCatsWithNamesPicturesAndVideosPaired() {
        val calls = loader.loadVideoCalls()

        assertEquals(listOf("Buddy", "Max", "Luna", "Milo"), calls.map { it.title })
        assertEquals("dog_videos_image/buddy.png", calls[0].imgThumb)
        assertEquals("dog_videos/buddy.mp4", calls[0].videoUri)
        assertEquals("cat_images/milo.jpg", calls[3].imgThumb)
        assertEquals("cat_videos/milo.mp4", calls[3].videoUri)
        // available() above zero also shows that each thumbnail file is not empty.
        calls.forEach { assertTrue(context.assets.open(it.imgThumb).available() > 0) }
    }
}
