/*
 * Runs the last step after a save attempt on the edit screen: action 0 shows a success toast and
 * any other value shows a failure toast. Both branches then close the progress dialog and finish
 * the activity.
 */
package image.editor

import android.widget.Toast

import com.RensaZo.editImg.edit_image_activity

class SaveResultRunnable(val activity: edit_image_activity, val action: Int): Runnable {
    override fun run() {
        when(action){
            0->{
                Toast.makeText(activity, "Image saved.", Toast.LENGTH_LONG).show()
                // The progress dialog is dismissed before finish so that it does not outlive the
                // activity that owns it.
                activity.dismissProgressDialog()
                activity.finish()
            }
            else->{
                Toast.makeText(activity, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show()
                activity.dismissProgressDialog()
                activity.finish()
            }
        }
    }
}
