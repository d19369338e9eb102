package handlers

import android.content.Context
import android.content.Intent
import app.dorvoto.AdInitializer
import app.photos.schema.Album
import com.RensaZo.Activities.media_activity
import com.RensaZo.Activities.search_activity

/**
 * Click handling, by kind. 3 (search_activity): an album tapped among the search results opens
 * its media grid, with the screen's Filter_Type.
 */
class UriClickHandler(private val target: Any, private val kind: Int) {

    fun onAlbumClick(album: Album) {
        when (kind) {
            3 -> {
                val activity = target as search_activity
                val filterType = activity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    .getInt("Filter_Type", 15)
                AdInitializer.shownCount++
                activity.startActivity(
                    Intent(activity, media_activity::class.java)
                        .putExtra("path", album.path)
                        .putExtra("data", 4)
                        .putExtra("filter_type", filterType)
                )
                AdInitializer.showInterstitial(activity, 1)
            }
            else -> {}
        }
    }

    companion object {
        /** A handler's click posted to run later (TaskRunnable kind 9); no kind of the app posts one. */
        @JvmStatic
        fun handleClick(handler: UriClickHandler) {}
    }
}
