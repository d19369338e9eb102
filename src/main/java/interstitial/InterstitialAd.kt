/*
 * Wraps one unit for InterstitialState: load asks the unit's network for an ad, stores it in that
 * network's field and reports back to the state. A failed load calls onLoadFailed, which may start
 * the next unit; a closed ad calls onAdClosed, which restarts the timer and loads this unit again.
 * impressions feeds both caps checked by isCapReached.
 */
package interstitial

import android.app.Activity
import app.dorvoto.AdProviders
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource

/**
 * One interstitial unit and the ad its network loaded: primaryAd (AdMob), secondaryAd (Audience
 * Network) or maxAd (AppLovin MAX). IronSource keeps its one interstitial itself.
 */
class InterstitialAd(@JvmField val unit: InterstitialUnit, private val state: InterstitialState) {
    /**
     * Non-null from AdMob's load callback until the ad is dismissed.
     */
    @JvmField var primaryAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Assigned before its load starts, so non-null does not mean ready; isSecondaryReady checks
     * isAdLoaded.
     */
    @JvmField var secondaryAd: com.facebook.ads.InterstitialAd? = null
    /**
     * Created once and reused, so its listener is attached only the first time.
     */
    @JvmField var maxAd: MaxInterstitialAd? = null
    @JvmField var impressions = 0

    /**
     * A missing ad counts as not ready.
     */
    fun isSecondaryReady() = secondaryAd?.isAdLoaded == true

    /** This unit's placementCap, or the format's adFormatCap over all units, is used up. */
    fun isCapReached() =
        (unit.placementCap != -1 && impressions >= unit.placementCap) || state.isFormatCapReached()

    fun load(activity: Activity) {
        // An unknown provider counts as a failed load, so a one-after-another chain moves on.
        when (unit.provider) {
            AdProviders.ADMOB -> com.google.android.gms.ads.interstitial.InterstitialAd.load(
                activity, unit.id, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        // The dismissal callback is attached before the ad is stored, so every
                        // stored ad reports its close.
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Cleared on dismissal so the used ad is not kept.
                                primaryAd = null
                                state.onAdClosed(this@InterstitialAd)
                            }
                        }
                        primaryAd = ad
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        state.onLoadFailed(this@InterstitialAd)
                    }
                },
            )

            AdProviders.FACEBOOK -> {
                // Each load makes a new Audience Network ad and replaces the previous one in
                // secondaryAd.
                val ad = com.facebook.ads.InterstitialAd(activity, unit.id)
                secondaryAd = ad
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                    // Nothing to do on load; readiness is read through isAdLoaded.
                    override fun onAdLoaded(ad: Ad) {}

                    override fun onError(ad: Ad, error: AdError) {
                        state.onLoadFailed(this@InterstitialAd)
                    }

                    override fun onInterstitialDismissed(ad: Ad) {
                        state.onAdClosed(this@InterstitialAd)
                    }
                }).build())
            }

            // Readiness is asked of IronSource itself when an interstitial is to be shown.
            AdProviders.IRONSOURCE -> IronSource.loadInterstitial()

            AdProviders.APPLOVIN -> {
                val ad = maxAd ?: MaxInterstitialAd(unit.id, activity).also {
                    it.setListener(object : MaxAdListener {
                        override fun onAdLoaded(ad: MaxAd) {}

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            state.onLoadFailed(this@InterstitialAd)
                        }

                        override fun onAdHidden(ad: MaxAd) {
                            state.onAdClosed(this@InterstitialAd)
                        }
                    })
                }
                maxAd = ad
                // loadAd runs on every call, on the existing object when there is one.
                ad.loadAd()
            }

            else -> state.onLoadFailed(this)
        }
    }
}
