/*
 * Holds app-wide ad state in a single object, so the state lasts for the life of the process.
 */
package config

object AdConfig {
    /**
     * Set once a native ad has been put in a container, so a later native ad clears the old views
     * first.
     */
    @JvmField
    var nativeAdShown = false
}
