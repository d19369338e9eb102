/*
 * A function object that accepts a String and discards it without any effect.
 */
package app.dispatch

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(text: String) { /* swallow */ }
}
