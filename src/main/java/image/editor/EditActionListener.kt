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

import com.RensaZo.editImg.edit_image_activity
import com.RensaZo.editImg.filter.image_filter_activity
import com.applovin.impl.adview.activity.b.ThreeArgClickListener
import com.canhub.cropper.CropImageView

import cropdialog.ThumbnailBinding

import actions.DismissDialogListener

import app.dorvoto.AdInitializer

/**
 * One listener class serves every edit button. The action value is fixed at construction and picks
 * the operation. Every branch increments AdInitializer.shownCount before it acts.
 */
class EditActionListener(val activity: edit_image_activity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0->{
                val bitmap = edit_image_activity.editedBitmap
                AdInitializer.shownCount++
                val intent = Intent(activity, image_filter_activity::class.java)
                // The filter screen is started through the activity's result launcher, so its
                // result goes to that launcher's callback and not to this method.
                activity.editResultLauncher.launch(intent)
            }
            1->{
                val bitmap = edit_image_activity.editedBitmap
                AdInitializer.shownCount++
                val dialog = Dialog(activity, 2132017484)
                val dialogView = activity.layoutInflater.inflate(2131558663, null, false)
                // Views are bound by hand; the first missing one is reported by its resource name
                var missingId = 2131362108
                val cropImageView = ViewBindings.findChildViewById<CropImageView>(dialogView, 2131362108)
                if (cropImageView != null) {
                    missingId = 2131362252
                    if (ViewBindings.findChildViewById<AppCompatImageView>(dialogView, 2131362252) != null) {
                        missingId = 2131362253
                        if (ViewBindings.findChildViewById<ImageView>(dialogView, 2131362253) != null) {
                            missingId = 2131362300
                            val close = ViewBindings.findChildViewById<LinearLayout>(dialogView, 2131362300)
                            if (close != null) {
                                missingId = 2131362302
                                val save = ViewBindings.findChildViewById<LinearLayout>(dialogView, 2131362302)
                                if (save != null) {
                                    missingId = 2131362669
                                    if (ViewBindings.findChildViewById<LinearLayout>(dialogView, 2131362669) != null) {
                                        // All six lookups succeeded at this point. The cast
                                        // requires the inflated layout's root view to be a
                                        // LinearLayout.
                                        val root = dialogView as LinearLayout
                                        val binding2 = ThumbnailBinding(root, cropImageView, close, save)
                                        dialog.setContentView(root)
                                        val window = dialog.window!!
                                        // A transparent window background means only the inflated
                                        // layout is drawn, not the default dialog frame.
                                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        dialog.setCancelable(true)
                                        // The crop view starts from the current edited bitmap, so
                                        // earlier rotations and flips carry into the crop.
                                        cropImageView.setImageBitmap(edit_image_activity.editedBitmap)
                                        close.setOnClickListener(DismissDialogListener(dialog, 2))
                                        save.setOnClickListener(ThreeArgClickListener(binding2, activity, dialog, 4))
                                        dialog.show()
                                        // Returning here skips the missing-view exception below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a lookup returned null. missingId then holds the ID of
                // that view.
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2->{
                val bitmap = edit_image_activity.editedBitmap
                AdInitializer.shownCount++
                val matrix = Matrix()
                // A negative angle rotates counterclockwise. The new bitmap has its width and
                // height swapped, so 400x300 becomes 300x400.
                matrix.postRotate(-90f)
                // The result replaces the shared editedBitmap, so later actions work on the
                // rotated image. With no bitmap loaded, this rotation does nothing.
                val bitmap1 = edit_image_activity.editedBitmap
                if (bitmap1 != null) {
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.width, bitmap1.height, matrix, true)
                    (activity.editBinding.c as AppCompatImageView).setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
            3->{
                val bitmap = edit_image_activity.editedBitmap
                AdInitializer.shownCount++
                val matrix = Matrix()
                matrix.postRotate(90f)
                val bitmap1 = edit_image_activity.editedBitmap
                // With no bitmap loaded, this rotation does nothing.
                if (bitmap1 != null) {
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.width, bitmap1.height, matrix, true)
                    (activity.editBinding.c as AppCompatImageView).setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
            4->{
                val bitmap = edit_image_activity.editedBitmap
                AdInitializer.shownCount++
                val matrix = Matrix()
                // Scaling x by -1 mirrors the image left to right, mapping columns 0..w onto
                // -w..0.
                matrix.setScale(-1f, 1f)
                val bitmap1 = edit_image_activity.editedBitmap
                if (bitmap1 != null) {
                    matrix.postTranslate(bitmap1.width.toFloat(), 0f)
                    matrix.postTranslate(0f, edit_image_activity.editedBitmap!!.height.toFloat())
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(edit_image_activity.editedBitmap!!, 0, 0, edit_image_activity.editedBitmap!!.width, edit_image_activity.editedBitmap!!.height, matrix, true)
                    (activity.editBinding.c as AppCompatImageView).setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
            else->{
                // Any action value other than 0 to 4 lands here and flips the image vertically.
                val bitmap = edit_image_activity.editedBitmap
                AdInitializer.shownCount++
                val matrix = Matrix()
                // Scaling y by -1 mirrors the image top to bottom. With a height of 300, rows
                // 0..300 map onto -300..0, and the translate below moves them back to 0..300.
                matrix.setScale(1f, -1f)
                val bitmap1 = edit_image_activity.editedBitmap
                if (bitmap1 != null) {
                    matrix.postTranslate(0f, bitmap1.height.toFloat())
                    edit_image_activity.editedBitmap = Bitmap.createBitmap(edit_image_activity.editedBitmap!!, 0, 0, edit_image_activity.editedBitmap!!.width, edit_image_activity.editedBitmap!!.height, matrix, true)
                    (activity.editBinding.c as AppCompatImageView).setImageBitmap(edit_image_activity.editedBitmap)
                }
            }
        }
    }
}
