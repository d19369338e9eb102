/*
 * Reacts only after the text has changed; the other two watcher callbacks are empty.
 */
package actions

import android.text.Editable
import android.text.TextWatcher
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.search_activity
import utils.TimeUtils

/**
 * The search field's watcher: keeps searchQuery, then narrows the media (SearchFilterTask kind 0)
 * and the albums (kind 1) to the names holding it. An empty query shows both lists as loaded.
 */
class SearchTextWatcher(private val activity: search_activity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as an empty query.
        activity.searchQuery = s?.toString().orEmpty()
        if (activity.searchQuery.isEmpty()) {
            // The full list is copied, so later edits of pendingItems leave mediaList unchanged.
            StorageAccessActivity.pendingItems = ArrayList(activity.mediaList)
            activity.runOnUiThread(SearchRunnable(activity, 1))
            activity.runOnUiThread(SearchRunnable(activity, 2))
        } else {
            // Each task gets the query as it stands now, so a later keystroke starts new tasks
            // rather than changing these. The filtering runs off the UI thread.
            TimeUtils.runInBackground(SearchFilterTask(activity, activity.searchQuery, 0))
            TimeUtils.runInBackground(SearchFilterTask(activity, activity.searchQuery, 1))
        }
    }
}
