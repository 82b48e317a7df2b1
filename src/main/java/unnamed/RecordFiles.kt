/*
 * Builds paths for new .3gp recordings in a PetTranslator folder inside the external Downloads
 * directory.
 */
package unnamed

import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RecordFiles {
    @JvmField
    val downloadsDir: File =
        File(File(Environment.getExternalStorageDirectory().absolutePath), Environment.DIRECTORY_DOWNLOADS)

    @JvmStatic
    fun newRecordPath(): String {
        val recordDir = File(downloadsDir, "PetTranslator").apply {
            // The folder is created on first use, so the returned path has a parent directory.
            if (!exists()) mkdirs()
        }

        // The name is stamped to the second, so two calls in the same second return the same path.
        val fileName = "record_${
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(Date())
        }.3gp"

        return File(recordDir, fileName).absolutePath
    }
}
