/*
 * Pauses the story progress at most once per flag. Kind 0 guards with isLoaded and any other kind
 * with paused. Each sets its flag before calling pauseProgress, so repeated runs do nothing until
 * the flag is cleared elsewhere.
 */
package actions

import com.RensaZo.Activities.story_activity

class StoryRunnable(
    private val activity: story_activity,
    private val kind: Int,
):Runnable{
    override fun run(){
        when(kind){
            0 -> {
                with(activity){
                    if (!isLoaded) {
                        isLoaded = true;
                        pauseProgress();
                    }
                }

                        }
            else ->                 {
if(!activity.paused) {
activity.paused = true;

activity.pauseProgress();
}

            }
        }
    }
}
