/*
 * Robolectric tests of AdInitializer's banner and interstitial rules, driven by ad JSON that the
 * remote config reads from a temp file. setUp clears AdInitializer's static state before each
 * test, and tearDown drops the file property afterwards. startAds writes the config, runs initAds,
 * drains the main looper, and can then swap each interstitial unit's ad for a fake whose show only
 * counts into shows. The tests then set shownCount and call showInterstitial, checking shows,
 * impressions or the banner's visibility.
 */
package app.dorvoto

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import config.getString
import listeners.AdLoadListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdInitializerTest {
    private lateinit var activity: Activity
    private lateinit var banner: LinearLayout
    private var shows = 0

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so the banner container
        // gets a live window.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        banner = LinearLayout(activity).apply { id = 2131362009 }
        activity.setContentView(banner)
        // AdInitializer keeps its states and counters in static fields, so without this reset one
        // test's ads would leak into the next.
        AdInitializer.bannerState = null
        AdInitializer.interstitialState = null
        AdInitializer.nativeState = null
        AdInitializer.appOpenState = null
        AdInitializer.adsEnabled = true
        AdInitializer.shownCount = 0
    }

    @After
    fun tearDown() {
        // Clears the file path that startAds set, so a later test can't read a stale config.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /**
     * Runs every task already queued on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the ads from the ad JSON that the given remote config file holds. */
    private fun startAds(adConfig: String, fill: Boolean = true) {
        val file = File.createTempFile("remote", ".json")
        file.writeText("""{"ad_config": $adConfig}""")
        // The ad JSON sits under key ad_config, and FILE_PROPERTY tells the remote config where to
        // find the file before fetchAndActivate.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        Firebase.remoteConfig.fetchAndActivate()
        AdInitializer.initAds(activity, Firebase.remoteConfig.getString())
        idle()
        // With fill false, the units keep no ad, which stands for a no-fill.
        if (fill) AdInitializer.interstitialState?.ads?.forEach {
            it.primaryAd = object : InterstitialAd() {
                override fun show(activity: Activity) {
                    shows++
                }
            }
        }
    }

    /**
     * This gives one unit, i1, with placementCap 2. type sets frequency_type, click sets the click
     * threshold, seconds sets both time thresholds, and forward sets show_forword.
     */
    private fun interstitials(type: Int, click: Int, seconds: Int, forward: Boolean) = """
        {"interstitial": {"adunits": [{"id": "i1", "provider": 1, "slab": 1, "placementCap": 2,
          "sessionThreshold": 0}], "rest_duration": 0, "pre_delay": 0, "show_forword": $forward,
          "show_backpress": true, "load_sbs": true, "frequency_type": $type, "frequency_click": $click,
          "frequency_seconds0": $seconds, "frequency_seconds1": $seconds, "adFormatCap": -1}}"""

    @Test
    fun bannerRequestedBeforeTheSetupWaitsThenNoFillHidesIt() {
        AdInitializer.showBanner(banner, AdLoadListener(activity, 2))
        // A banner asked for before initAds stays visible while it waits for the setup.
        assertEquals(View.VISIBLE, banner.visibility)

        startAds("""{"banner": {"adunits": [{"id": "b1", "provider": 1, "slab": 1, "type": 1}],
            "reinflate_onresume": true}}""")
        // The test expects unit b1 to get no fill, so the waiting container is hidden and no
        // longer held as pending.
        assertEquals(View.GONE, banner.visibility)
        assertEquals(null, AdInitializer.pendingBannerContainer)
    }

    @Test
    fun bannerWithAdsDisabledIsHidden() {
        // With ads off, the banner is hidden at once, with no config needed.
        AdInitializer.adsEnabled = false
        AdInitializer.showBanner(banner, AdLoadListener(activity, 1))
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun interstitialByClicksFromTheConfigFile() {
        startAds(interstitials(type = 0, click = 2, seconds = 0, forward = false))
        // With click 2, a count of 2 gives no show, but a count of 3 does.
        AdInitializer.shownCount = 2
        AdInitializer.showInterstitial(activity, 2)
        assertEquals(0, shows)

        AdInitializer.shownCount = 3
        // show_forword false: forward actions never show one.
        AdInitializer.showInterstitial(activity, 1)
        assertEquals(0, shows)
        AdInitializer.showInterstitial(activity, 2)
        AdInitializer.showInterstitial(activity, 2)
        AdInitializer.showInterstitial(activity, 2)
        // placementCap 2 stops the third.
        assertEquals(2, shows)
    }

    @Test
    fun noFillInterstitialIsSkippedAndTheClicksKept() {
        // With click 0 and forward true, only the missing ad keeps this call from showing.
        startAds(interstitials(type = 0, click = 0, seconds = 0, forward = true), fill = false)
        AdInitializer.shownCount = 1
        AdInitializer.showInterstitial(activity, 1)
        // A call that finds no ad leaves the counter unchanged and records no impression.
        assertEquals(1, AdInitializer.shownCount)
        assertEquals(0, AdInitializer.interstitialState.ads.single().impressions)
    }

    @Test
    fun interstitialByTimeAndByBoth() {
        startAds(interstitials(type = 1, click = 5, seconds = 30, forward = true))
        AdInitializer.showInterstitial(activity, 1)
        assertEquals(0, shows)
        // Moves the looper clock past the 30-second threshold, so the next call is due by time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        AdInitializer.showInterstitial(activity, 1)
        assertEquals(1, shows)

        // Changes the live config to type 2. The test expects no show here, then a show once the
        // count of 6 is above click 5.
        AdInitializer.interstitialState.config.frequencyType = 2
        AdInitializer.showInterstitial(activity, 1)
        assertEquals(1, shows)
        AdInitializer.shownCount = 6
        AdInitializer.showInterstitial(activity, 1)
        assertEquals(2, shows)
    }
}
