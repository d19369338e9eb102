package actions

import com.RensaZo.Activities.StorageAccessActivity

/**
 * The copy screen's view of a running copy or move: ActivityHelper tells it when the job starts,
 * how far it is and when it ends.
 */
class CopyOperation(val host: StorageAccessActivity) {
    fun onStart(isCopy: Boolean, total: Int) {}

    fun onProgress(done: Int, total: Int) {}

    fun onFinished() {}
}
