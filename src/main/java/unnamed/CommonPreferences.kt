/*
 * A single injected holder for the private pet_translator preferences file. Booleans are read with
 * the caller's default and written with apply, which updates memory at once and saves to disk
 * without blocking.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's SharedPreferences, handed to the screens by injection. */
@Singleton
class CommonPreferences @Inject constructor(@ApplicationContext context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("pet_translator", Context.MODE_PRIVATE)

    /**
     * The same object as sharedPreferences, under another name.
     */
    val preferences: SharedPreferences get() = sharedPreferences

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
