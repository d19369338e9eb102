/*
 * Handles clicks on the edit screen, choosing what to do by the integer given at construction: 0
 * opens the filter screen through the activity's result launcher, 1 shows a crop dialog, 2 and 3
 * rotate the image, 4 mirrors it left to right and any other value mirrors it top to bottom. Every
 * branch first increments AdInitializer.shownCount. The image branches read and replace the static
 * edit_image_activity.editedBitmap and then show it in editBinding.img, so each edit builds on the
 * result of the previous one.
 */
package image.editor

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings

import com.RensaZo.R
import com.RensaZo.editImg.edit_image_activity
import com.RensaZo.editImg.filter.image_filter_activity
import com.applovin.impl.adview.activity.b.ThreeArgClickListener
import com.canhub.cropper.CropImageView

import cropdialog.CropDialogBinding

import actions.DismissDialogListener

import app.dorvoto.AdInitializer

class EditActionListener(val activity: edit_image_activity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0->{
                AdInitializer.shownCount++
                val intent = Intent(activity, image_filter_activity::class.java)
                activity.editResultLauncher.launch(intent)
            }
            1->{
                AdInitializer.shownCount++
                val dialog = Dialog(activity, R.style.CropDialogTheme)
                // Inflated with a null parent and attachToRoot false, so the layout stays detached
                // until setContentView places it in the dialog.
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_crop, null, false)
                // Views are bound by hand; the first missing one is reported by its resource name
                var missingId = R.id.crop_image_view
                val cropImageView = ViewBindings.findChildViewById<CropImageView>(dialogView, R.id.crop_image_view)
                if (cropImageView != null) {
                    missingId = R.id.crop_close_icon
                    if (ViewBindings.findChildViewById<AppCompatImageView>(dialogView, R.id.crop_close_icon) != null) {
                        missingId = R.id.crop_save_icon
                        if (ViewBindings.findChildViewById<ImageView>(dialogView, R.id.crop_save_icon) != null) {
                            missingId = R.id.crop_close
                            val close = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.crop_close)
                            if (close != null) {
                                missingId = R.id.crop_save
                                val save = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.crop_save)
                                if (save != null) {
                                    missingId = R.id.crop_actions
                                    if (ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.crop_actions) != null) {
                                        // The cast assumes the root of dialog_crop is a
                                        // LinearLayout; any other root type throws
                                        // ClassCastException.
                                        val root = dialogView as LinearLayout
                                        val binding = CropDialogBinding(root, cropImageView, close, save)
                                        dialog.setContentView(root)
                                        // Throws if the dialog has no window.
                                        val window = dialog.window!!
                                        // A transparent window background lets only the layout's
                                        // own drawing show around the crop view.
                                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        dialog.setCancelable(true)
                                        cropImageView.setImageBitmap(edit_image_activity.editedBitmap)
                                        close.setOnClickListener(DismissDialogListener(dialog, 2))
                                        save.setOnClickListener(ThreeArgClickListener(binding, activity, dialog, 4))
                                        dialog.show()
                                        // Returning here skips the throw below, which is reached
                                        // only when one of the lookups returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId still holds the ID of the first failed lookup; for example, if close
                // was found but save was not, it holds crop_save.
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2->{
                AdInitializer.shownCount++
                val matrix = Matrix()
                // A negative angle rotates counterclockwise. Width and height swap, so an 800x600
                // bitmap becomes 600x800.
                matrix.postRotate(-90f)
                // The result replaces the shared editedBitmap, so later actions work on the
                // rotated image. With no bitmap loaded, this rotation does nothing.
                val source = edit_image_activity.editedBitmap
                if (source != null) {
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                    activity.editBinding.img.setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
            3->{
                AdInitializer.shownCount++
                val matrix = Matrix()
                // A positive angle rotates clockwise, the reverse of action 2.
                matrix.postRotate(90f)
                val source = edit_image_activity.editedBitmap
                if (source != null) {
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                    activity.editBinding.img.setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
            4->{
                AdInitializer.shownCount++
                val matrix = Matrix()
                // Scaling x by -1 mirrors left to right and places the pixels at negative x, from
                // 0 down to -width.
                matrix.setScale(-1f, 1f)
                val source = edit_image_activity.editedBitmap
                if (source != null) {
                    // The width shift moves the mirrored pixels back into range; for an 800-wide
                    // image, x from 0 to -800 becomes 800 to 0.
                    matrix.postTranslate(source.width.toFloat(), 0f)
                    matrix.postTranslate(0f, edit_image_activity.editedBitmap!!.height.toFloat())
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(edit_image_activity.editedBitmap!!, 0, 0, edit_image_activity.editedBitmap!!.width, edit_image_activity.editedBitmap!!.height, matrix, true)
                    activity.editBinding.img.setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
            else->{
                AdInitializer.shownCount++
                val matrix = Matrix()
                // Scaling y by -1 mirrors top to bottom; the following shift by the height moves
                // rows from 0 to -h back to h to 0.
                matrix.setScale(1f, -1f)
                val source = edit_image_activity.editedBitmap
                if (source != null) {
                    matrix.postTranslate(0f, source.height.toFloat())
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(edit_image_activity.editedBitmap!!, 0, 0, edit_image_activity.editedBitmap!!.width, edit_image_activity.editedBitmap!!.height, matrix, true)
                    activity.editBinding.img.setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
        }
    }
}
