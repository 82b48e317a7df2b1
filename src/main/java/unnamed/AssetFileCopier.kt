/*
 * Copies one bundled asset into a PetTranslator folder under the downloads directory, keeping its
 * file name, then asks the media scanner to index it; returns true once written and false on any
 * exception.
 */
package unnamed

import android.media.MediaScannerConnection
import java.io.File
import java.io.FileOutputStream

class AssetFileCopier(
    private val assetPath: String,
    private val owner: AssetOwner
) {
    fun copy(): Boolean {
        // Only the last path segment is kept, so "sounds/bark.mp3" becomes bark.mp3, and an
        // existing file of that name is overwritten.
        val fileName = assetPath.split("/").last()
        
        val targetFolder = File(RecordFiles.downloadsDir, "PetTranslator")
        if (!targetFolder.exists()) {
            targetFolder.mkdirs()
        }
        
        val dest = File(targetFolder, fileName)
        
        try {
            // The asset is read to its end and both streams are closed, also when one fails.
            val buffer = owner.assetManager.open(assetPath).use { it.readBytes() }
            
            FileOutputStream(dest).use { it.write(buffer) }
            
            // The scan callback is empty, so true is returned without waiting for the scan to
            // finish.
            MediaScannerConnection.scanFile(
                owner.context,
                arrayOf(dest.path),
                null
            ) { _, _ ->
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
