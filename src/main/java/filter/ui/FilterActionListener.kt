/*
 * Click handler for image_filter_activity, where action picks the outcome: 0 cancels, and any
 * other value passes a mutable ARGB_8888 copy of finalImage to edit_image_activity.editedBitmap
 * and reports RESULT_OK. Both paths then leave through onBackPressed.
 */
package filter.ui

import android.app.Activity
import android.graphics.Bitmap
import android.view.View

import com.RensaZo.editImg.edit_image_activity
import com.RensaZo.editImg.filter.image_filter_activity

class FilterActionListener(private val activity: image_filter_activity,
                           private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The result is set before onBackPressed so it is already in place when the
                // activity closes.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.onBackPressed()
            }

            else -> {
                edit_image_activity.editedBitmap = activity.finalImage!!.copy(
                    Bitmap.Config.ARGB_8888, true)
                activity.setResult(Activity.RESULT_OK)
                activity.onBackPressed()
            }
        }
    }
}
