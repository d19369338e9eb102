/*
 * A plain holder read by InterstitialState; defaults apply until the fields are set.
 */
package interstitial

/**
 * The interstitial section of the ad JSON. The frequency fields gate showInterstitial: by clicks
 * (frequencyClick), by time (frequencySeconds0 before the first show, frequencySeconds1 between
 * shows), or both, as frequencyType says. adFormatCap caps the shows of all units (-1: none).
 */
class InterstitialConfig {
    @JvmField var adFormatCap = -1
    @JvmField var showForward = true
    @JvmField var showBackPress = true
    /**
     * Also decides whether onLoadFailed starts the next unit.
     */
    @JvmField var loadSideBySide = true
    @JvmField var restDuration = 0
    @JvmField var preDelay = 0
    @JvmField var frequencyType = 0
    @JvmField var frequencyClick = 0
    /**
     * In seconds; multiplied by 1000 for the timer, so 0 lets it elapse almost at once.
     */
    @JvmField var frequencySeconds0 = 0
    @JvmField var frequencySeconds1 = 0
}
