/*
 * Fetches and activates remote config, then copies its numbers into shared static settings: update
 * thresholds, review and ad intervals, and the banner count. It also starts the update check on
 * the UI thread. If the config string is non-empty, it records the fetch, logs the version,
 * initialises ads and shows the albums. A failed fetch, or any error in the main block, logs
 * alb_fetch_catch and skips the remaining steps.
 */
package actions

import app.dorvoto.AdInitializer
import androidx.core.os.bundleOf
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.album_activity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import config.RemoteConfigSource
import config.getFlag
import config.getString
import utils.TimeUtils
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

suspend fun fetchRemoteConfig(
    remoteConfig: RemoteConfigSource,
    activity: album_activity,
) {
    try {
        remoteConfig.fetchAndActivate().await()
    } catch (e: Exception) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            .logEvent("alb_fetch_catch", null)
        // Returning here leaves every setting at its previous value when the fetch fails.
        return
    }
    try {
        // Long values are narrowed with toInt, so values outside the Int range wrap.
        StorageAccessActivity.immediateUpdateDays = remoteConfig.getLong("last_immediate_ver").toInt()
        StorageAccessActivity.flexibleUpdateDays = remoteConfig.getLong("last_flexible_ver").toInt()
        // With the thresholds known, the in-app update check can start.
        activity.runOnUiThread { activity.requestAppUpdateInfo() }
        TimeUtils.appOpenAgeTrigger = remoteConfig.getLong("review_first_req").toInt()
        TimeUtils.appOpenAgeInterval = remoteConfig.getLong("review_frequency").toInt()
        TimeUtils.adInterval = remoteConfig.getLong("story_ads_frequency").toInt()

        TimeUtils.configFlag = remoteConfig.getFlag()
        AdInitializer.testDeviceIds = listOf("YOUR_TEST_DEVICE_ID_1", "YOUR_TEST_DEVICE_ID_2")

        // The banner count has its own catch, so a failure here leaves bannerCount unchanged and
        // the rest still runs.
        try {
            TimeUtils.bannerCount = remoteConfig.getLong("show_preview_banner").toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonString = remoteConfig.getString()
        // An empty string skips the fetch-done flag, the ads setup and showing the albums.
        if (jsonString.isNotEmpty()) {
            activity.isFetchDone = true
            TimeUtils.logEvent("alb_fetch_done")
            // Malformed JSON throws into the outer catch after isFetchDone has already been set.
            val jsonObject = JSONObject(jsonString)
            // A missing version key only skips the version event; ads and albums still proceed.
            try {
                val version = jsonObject.getString("version")
                if (version.isNullOrEmpty().not()) {
                    TimeUtils.logEventWithBundle(
                        bundleOf("version" to version),
                        "alb_fetch_version",
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AdInitializer.initAds(activity, remoteConfig.getString())
            activity.showAlbumsAfterFetch()
        }
    } catch (e: Exception) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            .logEvent("alb_fetch_catch", null)
    }
}
