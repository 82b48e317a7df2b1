// Stand-ins for the Facebook SDK's crash shields (CrashGuard, CrashShieldHandler): nothing is flagged, throwables are dropped.
package unnamed

object CrashGuard {
    fun isCrashing(target: Any): Boolean = false

    fun isObjectCrashing(target: Any): Boolean = false

    fun isDisabled(target: Any): Boolean = false

    fun handleThrowable(target: Any, throwable: Throwable) {}

    fun handle(target: Any, throwable: Throwable) {}

    fun report(target: Any, throwable: Throwable) {}
}

object CrashShieldHandler {
    fun isObjectCrashing(target: Any): Boolean = false

    fun handleThrowable(target: Any, throwable: Throwable) {}
}
