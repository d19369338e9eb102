/*
 * Implements both the activity-result callback and the Play services task failure listener, so one
 * class can be registered with either API. Each method only logs under the InAppUpdate tag and
 * changes no state.
 */
package com.facebook.appevents

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener

/**
 * Ends of the in-app update flow that only leave a trace in the log. Kind 23: the update check
 * failed (as where no Play Store is installed), so no update follows. Kind 24: the result of the
 * flexible update flow.
 */
class n_2(kind: Int) : ActivityResultCallback<ActivityResult>, OnFailureListener {
    override fun onActivityResult(result: ActivityResult) {
        // For example, RESULT_OK is logged as "update flow ended with result -1".
        Log.i("InAppUpdate", "update flow ended with result ${result.resultCode}")
    }

    override fun onFailure(e: Exception) {
        Log.i("InAppUpdate", "no update: ${e.message}")
    }
}
