/*
 * Calls the stored callback with the stored value when run, discarding its result.
 */
package app.tasks

/**
 * Kind 6: hands a grant result to a callback (posted to the UI thread by PermissionRequestLambda).
 */
class CallbackRunnable(private val kind: Int, private val callback: (Any?) -> Any?, private val value: Any?) : Runnable {
    override fun run() {
        callback.invoke(value)
    }
}
