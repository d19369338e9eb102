// Stand-in for the Facebook SDK's CrashShieldHandler (renamed package). Nothing is disabled and
// nothing is reported.
package safety

object SafeRunner {
    @JvmStatic
    fun isDisabled(owner: Class<*>): Boolean = false

    @JvmStatic
    fun handleError(owner: Class<*>, throwable: Throwable) {}

    @JvmStatic
    fun handleThrowable(owner: Class<*>, throwable: Throwable) {}
}
