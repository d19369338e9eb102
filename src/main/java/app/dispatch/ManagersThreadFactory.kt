/*
 * Each invoke() builds a new com.ironsource.environment.thread.c named "managersThread", calls
 * start() and then a() on it, and returns it.
 */
package app.dispatch

object ManagersThreadFactory : () -> com.ironsource.environment.thread.c {
    override fun invoke(): com.ironsource.environment.thread.c {
        return com.ironsource.environment.thread.c("managersThread").apply {
            start()
            a()
        }
    }
}
