/*
 * Callback that advances StorageAccessActivity.requestAccessForItems through the list one entry at
 * a time. It records each entry's result in the shared map, keyed by path.
 */
package actions

import com.RensaZo.Activities.StorageAccessActivity
import models.MediaFileEntry

class PagedMapUpdater(
    private val map: LinkedHashMap<String, Any>,
    private val activity: StorageAccessActivity,
    private val list: ArrayList<MediaFileEntry>,
    private val key: String,
    private val callback: (Any?) -> Any?,
    private val entry: MediaFileEntry,
    private val index: Int,
) : (Int, Boolean) -> Unit {
    override fun invoke(
        value: Int,
        finished: Boolean,
    ) {
        // On finish the map is reset to one value under an empty key, and list.size is passed as
        // the next index.
        if (finished) {
            map.clear()
            map.put("", value)
            activity.requestAccessForItems(list, key, list.size, map, callback)
        } else {
            // Otherwise the next call gets index + 1, so index 3 resumes at 4.
            map.put(entry.path, value)
            activity.requestAccessForItems(list, key, index + 1, map, callback)
        }
    }
}
