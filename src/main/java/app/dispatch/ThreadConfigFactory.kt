/*
 * A function object returning a new com.ironsource.environment.thread.f on every call.
 */
package app.dispatch

object ThreadConfigFactory : () -> com.ironsource.environment.thread.f {
    override fun invoke(): com.ironsource.environment.thread.f = com.ironsource.environment.thread.f()
}
