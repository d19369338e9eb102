/*
 * Fills or hides the album screen's horizontal story row from a finished list of stories.
 */
package actions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.actions.AlbumAdapter2
import app.photos.schema.AlbumInfo
import com.RensaZo.Activities.album_activity

/**
 * Shows the stories storyCreateCoroutine built in the album screen's story row, one cover and
 * title each; with none the row stays hidden. Runs on the UI thread.
 */
class ShowStoriesRunnable(private val activity: album_activity, private val stories: ArrayList<AlbumInfo>) : Runnable {
    override fun run() {
        val binding = activity.binding
        if (stories.isEmpty()) {
            binding.storyLayout.visibility = View.GONE
            // Returning here leaves the adapter untouched, so the row just stays out of the
            // layout.
            return
        }
        binding.storyRecycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // The adapter gets a copy, so later changes to the passed list don't reach the row. The
        // layout manager and adapter are set anew on every run.
        binding.storyRecycler.adapter = AlbumAdapter2(activity, ArrayList(stories), activity.adErrorListener)
        binding.storyLayout.visibility = View.VISIBLE
    }
}
