/*
 * Turns a tap into one album-screen action, picked only by the kind given at construction. Each
 * view gets its own instance, and the tapped view itself is never read.
 */
package actions

import android.content.Intent
import android.view.View
import app.dorvoto.AdInitializer
import com.RensaZo.Activities.album_activity
import com.RensaZo.Activities.bin_activity

/**
 * Taps on the album screen, by kind: the shortcut row (0 all media, 4 favourites, 5 videos, 6 the
 * recycle bin), 3 the empty text (load the albums again), and the exit dialog (1 exit, 2 stay).
 */
class AlbumClickListener(private val activity: album_activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openAllMedia()
            1 -> {
                // The dialog is closed before finish, so it isn't still showing when the screen
                // goes away.
                activity.dismissExitDialog()
                activity.finish()
            }
            2 -> activity.dismissExitDialog()
            3 -> activity.onLoadRequested()
            4 -> activity.openFavorites()
            5 -> activity.openAllVideos()
            else -> {
                // Any kind outside 0 to 5 lands here. The bin screen starts first, then the
                // interstitial is asked for.
                activity.startActivity(Intent(activity, bin_activity::class.java))
                AdInitializer.showInterstitial(activity, 1)
            }
        }
    }
}
