/*
 * Clears the media grid, reads the saved Filter_Type from Gallery_Preference into filterType (15
 * when none is stored), then reloads media under that filter.
 */
package actions

import android.content.Context
import com.RensaZo.Activities.media_activity

class MediaFilterAction(
    private val activity: media_activity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.recycler.adapter = null
        activity.filterType =
            activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                .getInt("Filter_Type", 15)
        activity.loadMedia()
    }
}
