// Stand-ins for the MultiDex and reflection internals that CommonUtils names (MultiDex is not
// used here: the runtime loads every dex itself, so nothing is installed).
package unnamed

import java.io.File

interface PathElementsMaker {
    fun makePathElements(dexPathList: Any?, files: ArrayList<*>?, suppressedExceptions: ArrayList<*>?): Array<Any?>
}

interface DexInstaller {
    fun installDex(loader: ClassLoader, dexFile: File, optimizedDirectory: File, extracted: Boolean): Boolean
}

interface DexFilesInstaller {
    fun installDexFiles(loader: ClassLoader, files: HashSet<*>)
}

interface ClassLoaderPatcher

class DexPathCallback

object DexInstallUtils {
    fun installDex(loader: ClassLoader, dexFile: File, optimizedDirectory: File, extracted: Boolean): Boolean = false

    fun installDexFiles(loader: ClassLoader, files: HashSet<*>, callback: DexPathCallback) {}
}

object ReflectionUtils {
    fun invokeMethod(target: Any?, name: String, returnType: Class<*>, parameterType: Class<*>, argument: Any?): Any? {
        val method = target!!.javaClass.getDeclaredMethod(name, parameterType)
        method.isAccessible = true
        return returnType.cast(method.invoke(target, argument))
    }
}
