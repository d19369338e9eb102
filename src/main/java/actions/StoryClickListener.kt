/*
 * Handles the two buttons of the story preview. Kind 0 logs story_preview_click_close and finishes
 * the activity. Any other kind logs story_preview_click_share and hands the stories to
 * SwitchLambda with kind 6. Each branch creates the shared analytics instance on first use before
 * logging.
 */
package actions

import android.view.View
import com.RensaZo.Activities.story_activity
import analytics.AnalyticsHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import app.photos.schema.MediaItem2 as Media
import app.slideshow.SwitchLambda
import utils.TimeUtils

class StoryClickListener(
    private val activity: story_activity,
    private val kind: Int,
):View.OnClickListener{
    override fun onClick(view: View){
        when(kind){
            0 -> {
                if (AnalyticsHolder.instance == null) {
                    synchronized(AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            val firebaseApp = FirebaseApp.getInstance()
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                        }
                    }
                }
                val analytics = AnalyticsHolder.instance
                analytics!!.logEvent("story_preview_click_close", null)
                activity.finish();
            }
            else -> {
                if (AnalyticsHolder.instance == null) {
                    synchronized(AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            val firebaseApp = FirebaseApp.getInstance()
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                        }
                    }
                }
                val analytics = AnalyticsHolder.instance
                analytics!!.logEvent("story_preview_click_share", null)
                var stories = activity.stories;
                // Ad placeholders are not shared
                val shareable = ArrayList<Media>();
                for (story in stories) {
                    if (!story.isAd) {
                        shareable.add(story);
                    }
                }
                // A new list is built because activity.stories holds the ad placeholders that
                // StoryLoadTask inserts. Filtering into a copy leaves the displayed list
                // unchanged.
                SwitchLambda(6, shareable, activity).invoke();
            }
        }
    }
}
