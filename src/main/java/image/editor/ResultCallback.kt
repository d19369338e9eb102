/*
 * Refreshes the edit screen's image when the filter screen returns.
 */
package image.editor

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.RensaZo.editImg.edit_image_activity

/** The edit screen's result of another screen; kind 10: back from the filters, show editedBitmap (set there on OK). */
class ResultCallback(private val activity: edit_image_activity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // The result code is not read, so the image is set again on any return, including a
            // cancel; other kinds do nothing.
            10 -> activity.editBinding.img.setImageBitmap(edit_image_activity.editedBitmap)
            else -> {}
        }
    }
}
