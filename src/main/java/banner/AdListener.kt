package banner

/**
 * What a screen hears about the ad it asked for (banner, or native through NativeListener).
 */
interface AdListener {
    fun onAdLoaded()

    fun onAdFailed()

    /** Ads are off: no ad will come, as when none can be had. */
    fun onAdsDisabled() = onAdFailed()

    /** The ad setup hasn't run yet: the request is kept and answered once an ad loads or fails. */
    fun onBannerPending() {}
}
