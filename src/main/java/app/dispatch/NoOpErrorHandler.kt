/*
 * A function object that accepts any Throwable, or null, and discards it.
 */
package app.dispatch

object NoOpErrorHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) { /* swallow */ }
}
