package appopen

import android.app.Activity
import app.dorvoto.AdProviders
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.z_2

/**
 * The app-open units of this session (those whose sessionThreshold is reached) and the ads they
 * loaded, side by side or one after the other as the config says.
 */
class AppOpenState(private val activity: Activity, private val config: z_2, units: List<AppOpenUnit>) {
    private val units = units.filter { it.sessionThreshold <= AdProviders.sessionCount(activity) }
    private val loadedAds = ArrayList<AppOpenAd>()

    fun loadAds() {
        if (config.c) units.forEach { load(it) } else units.firstOrNull()?.let { load(it) }
    }

    private fun load(unit: AppOpenUnit) {
        val next = { if (!config.c) units.getOrNull(units.indexOf(unit) + 1)?.let { load(it) } }
        if (unit.provider != AdProviders.ADMOB) {
            next()
            return
        }
        AppOpenAd.load(activity, unit.id, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loadedAds.add(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                next()
            }
        })
    }

    /** Shows the first loaded ad over the activity; each ad is shown once. */
    fun show(activity: Activity) {
        loadedAds.removeFirstOrNull()?.show(activity)
    }
}
