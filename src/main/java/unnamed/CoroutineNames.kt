/*
 * Holds class-name strings resolved when the object loads. Each lookup falls back to a fixed
 * literal if it throws.
 */
package unnamed

object CoroutineNames {
  @JvmField
  val stackRecoveryFlag = 0
  private val baseContinuationClassName = runCatching {
    Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
  }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
  private val recoveryClassName = runCatching {
    CoroutineNames::class.java.canonicalName
  }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
}
