/*
 * Loads a native ad from AdMob or AppLovin MAX for one NativeUnit and keeps the result as the
 * slot's view. load picks the network by unit.provider. An AdMob ad is drawn by render into a
 * column in the five color fields, while MAX delivers a ready view. The unit's session threshold
 * reaches AdSlot through the override. The slot's activity must be set before load.
 */
package nativead

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AdSlot
import app.dorvoto.AdProviders
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * One native unit with its colors and its loaded ad, as a view ready for a container.
 */
class NativeAdItem : AdSlot() {
    @JvmField var unit: NativeUnit = NativeUnit()
    /**
     * Color.parseColor reads these only when an AdMob ad is rendered, and a string it cannot parse
     * throws there.
     */
    @JvmField var bgColor = "#FFFFFF"
    @JvmField var txtColor = "#000000"
    @JvmField var txt2Color = "#626363"
    @JvmField var btnColor = "#5383EC"
    @JvmField var btnTxtColor = "#FFFFFF"

    /**
     * AdSlot reads the session threshold from the unit, so the JSON value applies.
     */
    override val sessionThreshold get() = unit.sessionThreshold

    /** Loads a native ad; exactly one of the callbacks follows (on the main thread). */
    override fun load(onLoaded: () -> Unit, onFailed: () -> Unit) {
        // The slot's activity must be set before load; a null activity throws here.
        val activity = activity!!
        // Any provider other than ADMOB and APPLOVIN reports failure at once, inside this call.
        when (unit.provider) {
            AdProviders.ADMOB -> AdLoader.Builder(activity, unit.id)
                .forNativeAd { ad ->
                    view = render(activity, ad)
                    onLoaded()
                }
                .withAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
                })
                .build()
                .loadAd(AdRequest.Builder().build())

            AdProviders.APPLOVIN -> MaxNativeAdLoader(unit.id, activity).apply {
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                        // view is stored even when null, so a null result also clears the old view
                        // before onFailed runs.
                        this@NativeAdItem.view = view
                        if (view != null) onLoaded() else onFailed()
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) = onFailed()
                })
                loadAd()
            }

            else -> onFailed()
        }
    }

    /** The ad's headline, body and call to action in this unit's colors. */
    private fun render(activity: Activity, ad: NativeAd): View {
        // Headline, body and button are stacked in a vertical column in the unit's colors and
        // wrapped in a NativeAdView.
        val adView = NativeAdView(activity)
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.parseColor(bgColor))
        val headline = TextView(activity).apply { text = ad.headline; setTextColor(Color.parseColor(txtColor)) }
        val body = TextView(activity).apply { text = ad.body; setTextColor(Color.parseColor(txt2Color)) }
        val action = Button(activity).apply {
            text = ad.callToAction
            setBackgroundColor(Color.parseColor(btnColor))
            setTextColor(Color.parseColor(btnTxtColor))
        }
        column.addView(headline)
        column.addView(body)
        column.addView(action)
        adView.addView(column)
        // The three asset views are registered before nativeAd is set, so the ad binds to them and
        // the SDK handles taps on them.
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = action
        adView.nativeAd = ad
        return adView
    }
}
