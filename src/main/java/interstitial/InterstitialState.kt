/*
 * Created with the parsed config: it picks the units, starts the first timer, and hears back from
 * each InterstitialAd through onLoadFailed and onAdClosed.
 */
package interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.dorvoto.AdInitializer
import app.dorvoto.AdProviders

/**
 * The interstitial units of this session (those whose sessionThreshold is reached) and the
 * frequency timer: timerElapsed turns true frequencySeconds0 after the start, and again
 * frequencySeconds1 after each closed interstitial. A closed interstitial also restarts the click
 * count and loads its unit again.
 */
class InterstitialState(
    @JvmField val config: InterstitialConfig,
    units: List<InterstitialUnit>,
    private val activity: Activity,
) {
    /**
     * Read once at construction; units with a higher sessionThreshold stay out for this object's
     * whole life.
     */
    private val sessions = AdProviders.sessionCount(activity)
    /**
     * Filtering keeps the units' order, which is the fallback order when loading one after
     * another.
     */
    @JvmField val ads: List<InterstitialAd> =
        units.filter { it.sessionThreshold <= sessions }.map { InterstitialAd(it, this) }
    @JvmField var timerElapsed = false
    /**
     * A main-looper handler, so timerElapsed is set on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        startTimer(config.frequencySeconds0)
    }

    /** Side by side, every unit loads at once; otherwise one after the other as loads fail. */
    fun loadAds() {
        if (config.loadSideBySide) ads.forEach { it.load(activity) } else ads.firstOrNull()?.load(activity)
    }

    fun isFormatCapReached() = config.adFormatCap != -1 && ads.sumOf { it.impressions } >= config.adFormatCap

    internal fun onLoadFailed(ad: InterstitialAd) {
        // Example: units A, B, C; A fails, so B loads; if C fails there is no next unit and
        // loading stops.
        if (!config.loadSideBySide) ads.getOrNull(ads.indexOf(ad) + 1)?.load(activity)
    }

    internal fun onAdClosed(ad: InterstitialAd) {
        AdInitializer.shownCount = 0
        startTimer(config.frequencySeconds1)
        ad.load(activity)
    }

    private fun startTimer(seconds: Int) {
        timerElapsed = false
        // Cancels a pending timer so only the latest start counts; frequencySeconds1 = 30 sets the
        // flag after 30000 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ timerElapsed = true }, seconds * 1000L)
    }
}
