/*
 * Gathers unrelated helpers in one class. Its instance methods satisfy several small interfaces by
 * forwarding to other helpers: dex installation, reflective path-element creation, a split
 * iterator and a new deque. The companion holds standalone static utilities for coroutines,
 * Compose modifiers and state, window insets, spans, matrices, hashing and argument checks. No
 * instance method reads or writes instance fields. The top-level functions and OpenUrl at the end
 * only forward into the companion. The file-level suppressions let it reference internal members
 * of the libraries it uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.Window
import android.widget.ImageView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableState

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.internal.util.zzbj
import com.google.android.gms.internal.ads.zzfpu
import com.google.android.gms.internal.ads.zzua
import com.google.android.gms.measurement.internal.zzab

import java.io.File
import java.util.ArrayDeque
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

class CommonUtils() : AnalyticsEventLogger, PathElementsMaker, DexInstaller, zzbj, DequeFactory, zzua,
    DexFilesInstaller, ClassLoaderPatcher {

    /**
     * The Int argument is ignored; this builds the same object as the no-argument constructor.
     */
    constructor(i: Int) : this()

    override fun logEvent(bundle: Bundle?) {
        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Calls makePathElements on dexPathList through ReflectionUtils, passing only files;
     * suppressedExceptions is not used, and the untyped result is cast to an array.
     */
    override fun makePathElements(dexPathList: Any?, files: ArrayList<*>?, suppressedExceptions: ArrayList<*>?): Array<Any?> =
        ReflectionUtils.invokeMethod(dexPathList, "makePathElements", Array<Any>::class.java, List::class.java, files) as Array<Any?>

    override fun b(splitter: zzfpu, sequence: CharSequence): Iterator<*> =
        SplitIterator(splitter, sequence)

    override fun installDex(loader: ClassLoader, dexFile: File, optimizedDirectory: File, extracted: Boolean): Boolean =
        DexInstallUtils.installDex(loader, dexFile, optimizedDirectory, extracted)

    override fun installDexFiles(loader: ClassLoader, files: HashSet<*>) {
        DexInstallUtils.installDexFiles(loader, files, DexPathCallback())
    }

    /**
     * Each call returns a new empty ArrayDeque, so callers never share one.
     */
    override fun create(): Any = ArrayDeque<Any>()

    companion object {
        @JvmField
        var measurementState: zzab? = null

        @JvmField
        val instance = CommonUtils()

        @JvmField
        val defaultHolder = ValueHolder(0)

        // Anonymous classes have an empty simpleName, so their full binary name is used instead.
        // The identity hash is printed as lower-case hex zero-padded to seven digits, so 0x1a2b
        // becomes 0001a2b.
        @JvmStatic
        fun describeObject(obj: Any): String {
            val name = if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName
            val hash = String.format("%07x", System.identityHashCode(obj))
            return "$name@$hash"
        }

        // Creates the coroutine without interception, wraps it with the dispatcher of its context,
        // then starts it by resuming with Unit through the cancellable path. If creating or
        // starting throws, completion is first failed with that error and then the error is
        // rethrown, so both the caller and completion see it.
        @JvmStatic
        fun startCoroutineCancellable(
            function: suspend CoroutineBase.() -> Any?,
            receiver: CoroutineBase,
            completion: CoroutineBase
        ) {
            try {
                val continuation = function.createCoroutineUnintercepted(receiver, completion).intercepted()
                DispatchedContinuations.resumeCancellableWith(continuation, Result.success(Unit), null)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        // Alpha is scaled from 0..255 to 0..1 with three decimals, and invariant formatting keeps
        // a dot as the decimal separator in any locale. Opaque red, 0xFFFF0000, gives
        // rgba(255,0,0,1.000).
        @JvmStatic
        fun colorToRgba(color: Int): String =
            Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)

        // Maps a zero-based index to its value in 1..6, falling back to 1.
        @JvmStatic
        fun valueForIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            // Any index outside 0..5, such as -1 or 6, ends up here.
            return 1
        }

        // Packs two floats into one long, the first in the high 32 bits.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = java.lang.Float.floatToIntBits(first).toLong()
            // The second value is masked to its low 32 bits so that sign extension of a negative
            // bit pattern cannot spill into the high half. packFloats(1f, 0f) gives
            // 0x3F80000000000000.
            return (java.lang.Float.floatToIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Only spans of the same class with exactly this range and flags SPAN_EXCLUSIVE_EXCLUSIVE are removed, so
            // repeated calls replace rather than stack.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    builder.removeSpan(existing)
                }
            }
            // The new span is always added as exclusive-exclusive, so text inserted at either edge
            // does not extend it.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Builds a bit set with one bit for each node kind the element implements. A
        // LayoutModifier starts at 3 rather than 1, so both low bits are set. An element that is
        // only a DrawModifier yields 1 or 4 = 5. A LayoutModifier that is also a SemanticsModifier
        // yields 3 or 8 = 11.
        @JvmStatic
        fun nodeKindFlags(element: Modifier.Element): Int {
            var flags = if (element is LayoutModifier) 3 else 1
            if (element is IntermediateLayoutModifier) {
                flags = flags or 0x200
            }
            if (element is DrawModifier) {
                flags = flags or 4
            }
            if (element is SemanticsModifier) {
                flags = flags or 8
            }
            if (element is PointerInputModifier) {
                flags = flags or 0x10
            }
            // Modifier-local consumers, modifier-local providers and focus-properties modifiers
            // all share one bit.
            if (element is ModifierLocalConsumer || element is ModifierLocalProvider<*> || element is FocusPropertiesModifier) {
                flags = flags or 0x20
            }
            if (element is OnGloballyPositionedModifier) {
                flags = flags or 0x100
            }
            if (element is ParentDataModifier) {
                flags = flags or 0x40
            }
            // Any of the three placement or remeasure callbacks sets 0x80, the bit that
            // hasLayoutAwareKind tests.
            return if (element is OnPlacedModifier || element is OnRemeasuredModifier || element is LookaheadOnPlacedModifier) flags or 0x80 else flags
        }

        // Lets the content draw behind the system bars and hides them.
        @JvmStatic
        fun hideSystemBars(window: Window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompatApi30.setDecorFitsSystemWindows(window, false)
            } else {
                WindowCompatApi16.setDecorFitsSystemWindows(window, false)
            }
            val decorView = window.decorView
            val sdkInt = Build.VERSION.SDK_INT
            // The controller implementation is picked by SDK level, newest first: 30 and up, 26
            // and up, 23 and up, otherwise the base one.
            val controller: WindowInsetsControllerCompat.Impl = if (sdkInt >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat.Impl30(window)
            } else if (sdkInt >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat.Impl26(window, decorView)
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                WindowInsetsControllerCompat.Impl23(window, decorView)
            } else {
                WindowInsetsControllerCompat.Impl20(window, decorView)
            }
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.applyTransientBehavior()
        }

        @JvmStatic
        fun createRtpDataSpec(port: Int): DataSpec =
            DataSpec(Uri.parse(Util.formatInvariant("%s:%d", "rtp://0.0.0.0", port)))

        // A continuation that is not dispatched always gets a fresh instance in mode 1. A
        // dispatched one first offers its reusable instance, which is used only if resetting its
        // state succeeds. Otherwise a fresh instance is made in mode 2.
        @JvmStatic
        fun <T> getOrCreateCancellableContinuation(continuation: Continuation<T>): CancellableContinuationImpl<T> {
            if (continuation !is DispatchedContinuation<*>) {
                return CancellableContinuationImpl(1, continuation)
            }
            @Suppress("UNCHECKED_CAST")
            val reusable = (continuation as DispatchedContinuation<T>).claimReusableCancellableContinuation()
            if (reusable != null && reusable.resetStateReusable()) {
                return reusable
            }
            return CancellableContinuationImpl(2, continuation)
        }

        @JvmStatic
        fun ImageView.loadAsset(filePath: String) {
            Glide.with(context).load(Uri.parse("file:///android_asset/$filePath")).into(this)
        }

        @JvmStatic
        fun <T> createMutableState(value: T, policy: SnapshotMutationPolicy<T>): ParcelableSnapshotMutableState<T> =
            ParcelableSnapshotMutableState(value, policy)

        // The policy is checked first, so a missing policy fails with a NullPointerException
        // before any state is created. Structural equality means that writing an equal value
        // counts as no change.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> mutableStateOf(value: T): MutableState<T> {
            checkStructuralPolicy()
            return createMutableState(value, StructuralEqualityPolicy.instance as SnapshotMutationPolicy<T>)
        }

        // Pushes the start/done pair onto the shared vector, which is created with room for 16 on
        // first use, then runs block. The last entry is popped in finally, so the vector stays
        // balanced even if block throws. Nested calls therefore stack their pairs and remove them
        // in reverse order.
        @JvmStatic
        fun observeDerivedStateRecalculations(start: (Any?) -> Unit, done: (Any?) -> Unit, block: () -> Unit) {
            val observers = DerivedStateObservers.observers
            @Suppress("UNCHECKED_CAST")
            var vector = observers.get() as MutableVector<Pair<(Any?) -> Unit, (Any?) -> Unit>>?
            if (vector == null) {
                vector = MutableVector(arrayOfNulls<Pair<(Any?) -> Unit, (Any?) -> Unit>>(16))
                observers.set(vector)
            }
            val pair = start to done
            try {
                vector.add(pair)
                block()
            } finally {
                vector.removeAt(vector.size - 1)
            }
        }

        @JvmStatic
        fun ContextWrapper.openPlayStore() {
            // Points at this app's own store page, keyed by packageName.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the store link; nothing to do.
            }
        }

        // Throws instead of returning null when the node is not attached.
        @JvmStatic
        fun LayoutNode.requireOwner(): Owner =
            owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")

        @JvmStatic
        @Suppress("DEPRECATION")
        fun Context.setAppLocale(languageCode: String) {
            // Only a language is set, with no country. Both the process default locale and this
            // context's resource configuration are changed in place.
            val locale = Locale(languageCode)
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        // Copies the 3x3 [matrix] into [values] laid out as a column-major 4x4 matrix.
        @JvmStatic
        fun setFrom(matrix: Matrix, values: FloatArray) {
            // values must hold at least 16 floats. getValues fills the first nine in row-major
            // order, and all nine are read out before any is overwritten.
            matrix.getValues(values)
            val scaleX = values[0]
            val skewX = values[1]
            val transX = values[2]
            val skewY = values[3]
            val scaleY = values[4]
            val transY = values[5]
            val persp0 = values[6]
            val persp1 = values[7]
            val persp2 = values[8]
            // Column-major layout: the first column is scaleX, skewY, 0, persp0. The z row and
            // column are identity, with 1 at index 10. The translations land at 12 and 13 and
            // persp2 at 15.
            values[0] = scaleX
            values[1] = skewY
            values[2] = 0.0f
            values[3] = persp0
            values[4] = skewX
            values[5] = scaleY
            values[6] = 0.0f
            values[7] = persp1
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = transX
            values[13] = transY
            values[14] = 0.0f
            values[15] = persp2
        }

        // Multiplies by one constant, rotates left by 15 bits, then multiplies by a second
        // constant, with each product truncated to 32 bits. This spreads low input bits into high
        // result bits. smearedHash hashes null as 0.
        @JvmStatic
        fun smear(hashCode: Int): Int =
            (Integer.rotateLeft((hashCode.toLong() * -862048943L).toInt(), 15).toLong() * 461845907L).toInt()

        @JvmStatic
        fun smearedHash(o: Any?): Int = smear(o?.hashCode() ?: 0)

        @JvmStatic
        fun checkStructuralPolicy() {
            // Fails with the same NullPointerException text that a failed non-null cast would
            // give.
            if (StructuralEqualityPolicy.instance == null) {
                throw NullPointerException(
                    "null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutationPolicy<T of androidx.compose.runtime.SnapshotStateKt__SnapshotMutationPolicyKt.structuralEqualityPolicy>"
                )
            }
        }

        @JvmStatic
        fun readUnsignedShortLE(offset: Int, bytes: ByteArray): Int {
            // Little-endian: the byte at offset is the low half. Masking with 255 undoes sign
            // extension, so bytes 0xFF, 0x01 give 0x01FF = 511. offset + 1 must lie inside bytes.
            return ((bytes[offset].toInt() and 255) or ((bytes[offset + 1].toInt() and 255) shl 8))
        }

        @JvmStatic
        fun mixHash(hashCode: Int): Int =
            (Integer.rotateLeft((hashCode.toLong() * -862048943L).toInt(), 15).toLong() * 461845907L).toInt()

        @JvmStatic
        fun mixedHash(o: Any?): Int = mixHash(o?.hashCode() ?: 0)

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun requireNonNull(o: Any?, message: String?) {
            if (o == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun hasLayoutAwareKind(flags: Int): Boolean = (flags and 0x80) != 0
    
        @JvmStatic
        fun loadAssetImage(imageView: ImageView, filePath: String) = imageView.loadAsset(filePath)

        // Delegates to hideSystemBars, so it hides the bars as well as letting content draw behind
        // them.
        @JvmStatic
        fun enableEdgeToEdge(window: Window) = hideSystemBars(window)
}
}

/**
 * Top-level forms of the companion helpers, callable without naming CommonUtils.
 */
fun ImageView.loadAssetImage(filePath: String) = CommonUtils.loadAssetImage(this, filePath)

fun enableEdgeToEdge(window: Window) = CommonUtils.hideSystemBars(window)

object OpenUrl {
    // with(CommonUtils) brings the companion's extension function into scope for context.
    fun openPlayStore(context: ContextWrapper) = with(CommonUtils) { context.openPlayStore() }
}
