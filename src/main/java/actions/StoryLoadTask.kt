/*
 * Prepares the story screen. It reads the serialized story list from the intent, drops entries
 * whose file no longer exists, and finishes the activity if none remain. When the network is up,
 * ads are enabled and adInterval is not 0, it rebuilds the list with an ad placeholder MediaItem2
 * before every adInterval-th story. It then sets up the progress bar on the main dispatcher and
 * starts it through StoryProgressTask.
 */
package actions

import app.dorvoto.AdInitializer
import com.RensaZo.Activities.story_activity
import app.photos.schema.MediaItem2 as Media
import utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.TimeUtils
import java.io.File

class StoryLoadTask(private val activity: story_activity) {

    fun run() {
        activity.stories = activity.intent.getSerializableExtra("storyList") as ArrayList<Media>
        var validStories = ArrayList<Media>()
        for(story in activity.stories){
            if(File(story.path).exists()){
                validStories.add(story)
            }
        }
        activity.stories = validStories
        if(validStories.isEmpty()){
            // Nothing left to show
            activity.finish()
            return
        }
        val adsEnabled = AppUtils.isNetworkAvailable(activity) && AdInitializer.adsEnabled && TimeUtils.adInterval != 0;
if (adsEnabled) {
    var mainList = ArrayList<Media>()
    // Insert an ad placeholder before every adInterval-th story
    for ((index,story) in activity.stories.withIndex()) {
        // With an interval of 3 and stories s0 to s6, placeholders go before s3 and s6, giving s0
        // s1 s2 ad s3 s4 s5 ad s6. The first story never gets one.
        if (index != 0 && index >= TimeUtils.adInterval && index % TimeUtils.adInterval == 0) {
            var ad = Media(null, "", "", "", 0L, 0L, 0L, 0, 0L, false, false)
            ad.isSelected=false
            ad.isAd=true;
            mainList.add(ad)
            mainList.add(story)
        }else{
            mainList.add(story)
        }

    }
activity.stories = mainList
}

        // The bar is set up and started on the main dispatcher because it touches views.
        activity.scope.launch(Dispatchers.Main) {
        with(activity){

            with(binding){
                progressBar.setSingleDisplayTime(5.0f)
            }

            with(binding){
                // One step per entry, so ad placeholders count as steps too.
                progressBar.setProgressStepsCount(stories.size)
            }
            currentIndex = 0

        }
            StoryProgressTask(activity).run()
        }
    }
}
