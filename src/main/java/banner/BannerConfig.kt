package banner

import app.core.AdSlot
import app.dorvoto.AdProviders
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * One banner unit with its colors and its banner view, loaded from the unit's network.
 */
class BannerConfig : AdSlot() {
    @JvmField var unit: BannerUnit = BannerUnit()
    @JvmField var bgColor = "#FFFFFF"
    @JvmField var txtColor = "#000000"
    @JvmField var txt2Color = "#000000"
    @JvmField var btnColor = "#0078D8"
    @JvmField var btnTxtColor = "#FFFFFF"
    @JvmField var showing = false

    override val sessionThreshold get() = unit.sessionThreshold

    /** Loads the banner; exactly one of the callbacks follows (on the main thread). */
    override fun load(onLoaded: () -> Unit, onFailed: () -> Unit) {
        val activity = activity!!
        when (unit.provider) {
            AdProviders.ADMOB -> view = AdView(activity).apply {
                adUnitId = unit.id
                adSize = when (unit.type) {
                    2 -> AdSize.LARGE_BANNER
                    3 -> AdSize.MEDIUM_RECTANGLE
                    else -> AdSize.BANNER
                }
                adListener = object : com.google.android.gms.ads.AdListener() {
                    override fun onAdLoaded() = onLoaded()
                    override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
                }
                loadAd(AdRequest.Builder().build())
            }

            AdProviders.FACEBOOK -> {
                val size = when (unit.type) {
                    2 -> com.facebook.ads.AdSize.BANNER_HEIGHT_90
                    3 -> com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250
                    else -> com.facebook.ads.AdSize.BANNER_HEIGHT_50
                }
                val adView = com.facebook.ads.AdView(activity, unit.id, size)
                view = adView
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(object : com.facebook.ads.AdListener {
                    override fun onAdLoaded(ad: Ad) = onLoaded()
                    override fun onError(ad: Ad, error: AdError) = onFailed()
                }).build())
            }

            AdProviders.APPLOVIN -> view = MaxAdView(unit.id, activity).apply {
                setListener(object : MaxAdViewAdListener {
                    override fun onAdLoaded(ad: MaxAd) = onLoaded()
                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = onFailed()
                })
                loadAd()
            }

            else -> onFailed()
        }
    }
}
