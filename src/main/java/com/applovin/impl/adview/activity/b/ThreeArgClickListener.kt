/*
 * Handles a click with three captured values whose types depend on action. Action 0 forwards to a
 * handler, actions 1 and 2 start the slideshow from its settings dialog, 3 opens the story screen,
 * and every other action applies a crop. Actions 1 and 2 use the same validation and the same
 * extras. They differ only in where the media path comes from: action 1 uses the media screen's
 * own path extra and action 2 uses the preview's current item. The slideshow screen receives
 * IntervalTime as an Int, the spinner item's value as AnimationType, the loop checkbox,
 * isParentPath set to false, and the caller's isTitle and title extras.
 */
package com.applovin.impl.adview.activity.b

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View

import com.RensaZo.Activities.media_activity
import com.RensaZo.Activities.preview_activity
import com.RensaZo.Activities.story_activity
import com.RensaZo.editImg.edit_image_activity
import com.RensaZo.slideShow.slideshow_activity
import com.applovin.impl.sdk.n_2
import com.canhub.cropper.CropImageView

import app.gallery.actions.AlbumAdapter2
import app.photos.schema.AlbumInfo

import model.LabeledItem
import utils.TimeUtils
import cropdialog.CropDialogBinding
import databinding.SlideshowDialogBinding

import java.util.ArrayList

/**
 * Click listener carrying three captured values; [action] selects the handler.
 */
class ThreeArgClickListener(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // action decides which types first, second and third are cast to; a mismatch throws
        // ClassCastException.
        when (action) {
            0 -> d.w(
                first as d,
                second as Activity,
                third as n_2,
                v
            )

            1 -> {
                first as SlideshowDialogBinding
                second as media_activity
                third as Dialog
                // Read as text so the check below can reject anything that is not a positive Int
                // before toInt is called.
                val intervalTime = first.intervalInput.text.toString()
                // The spinner's items must be LabeledItem objects, or this cast throws. The item's
                // value becomes the AnimationType extra.
                val animationType = first.animationSpinner.selectedItem as LabeledItem

                // "", "0", a negative number and text that is no Int (such as "1.5" or a number
                // too long for an Int) show the error; "3" passes.
                if ((intervalTime.toIntOrNull() ?: 0) <= 0) {
                    first.intervalLayout.error = "Interval should not be empty or 0(Zero)"
                } else {
                    // This branch is reached only when toIntOrNull parsed a positive Int, so the
                    // later toInt cannot throw. For example, "3" sends IntervalTime 3.
                    first.intervalLayout.error = null
                    // The error text is cleared and error display is turned off.
                    first.intervalLayout.isErrorEnabled = false

                    // The media path is forwarded from this activity's own "path" extra, along
                    // with its isTitle and title.
                    second.startActivity(
                        Intent(second, slideshow_activity::class.java).putExtra(
                            "media",
                            second.intent.getStringExtra("path")
                        ).putExtra("IntervalTime", intervalTime.toInt())
                            .putExtra("AnimationType", animationType.value)
                            .putExtra("LoopSlideshow", first.loopCheckBox.isChecked).putExtra(
                                "isParentPath", false
                            ).putExtra("isTitle", second.intent.getBooleanExtra("isTitle", false))
                            .putExtra("title", second.intent.getStringExtra("title"))
                    )
                    // Dismissed only after a valid launch, so the dialog stays open while the
                    // interval is invalid.
                    third.dismiss()
                }
            }

            2 -> {
                first as SlideshowDialogBinding
                second as preview_activity
                third as Dialog
                val intervalTime: String = first.intervalInput.text.toString()
                val animationType: LabeledItem = first.animationSpinner.selectedItem as LabeledItem
                // Same rule as action 1.
                if ((intervalTime.toIntOrNull() ?: 0) <= 0) {
                    first.intervalLayout.error = "Interval should not be empty or 0(Zero)"
                } else {
                    first.intervalLayout.error = null
                    first.intervalLayout.isErrorEnabled = false
                    // Throws if preview_activity has no current item.
                    val currentItem = second.getCurrentMedia()!!
                    // Unlike action 1, the media extra is the current item's path, not this
                    // activity's path extra. The remaining extras are the same.
                    second.startActivity(
                        Intent(second, slideshow_activity::class.java).putExtra(
                            "media",
                            currentItem.path
                        ).putExtra("IntervalTime", intervalTime.toInt())
                            .putExtra("AnimationType", animationType.value)
                            .putExtra("LoopSlideshow", first.loopCheckBox.isChecked).putExtra(
                                "isParentPath", false
                            ).putExtra("isTitle", second.intent.getBooleanExtra("isTitle", false))
                            .putExtra("title", second.intent.getStringExtra("title"))
                    )
                    third.dismiss()
                }
            }

            3 -> {
                first as AlbumAdapter2
                second as AlbumInfo
                // The list is passed to putExtra as a Serializable, so its elements travel with it
                // to the story screen.
                third as ArrayList<*>
                val callback = first.mediaClickCallBack
                val type = second.name
                // The generic event is logged before the per-type one.
                TimeUtils.logEvent("story_click")

                // Logged as a generic event plus one per type, e.g. name "x" gives
                // "story_click_x".
                TimeUtils.logEvent("story_click_$type")
                // The story screen is started from the adapter callback's activity, not from the
                // clicked view's context.
                callback.activity.startActivity(
                    Intent(
                        callback.activity, story_activity::class.java
                    ).putExtra("storyList", third)
                )
            }

            else -> {
                // Every action other than 0 to 3 lands here.
                first as CropDialogBinding
                second as edit_image_activity
                third as Dialog
                val cropView = first.cropImageView
                // Width and height of 0 with RequestSizeOptions.NONE ask the cropper for the
                // cropped area at its own size, with no resizing.
                val croppedBitmap = cropView.getCroppedImage(0, 0, CropImageView.RequestSizeOptions.NONE)
                // The same bitmap is kept in the companion editedBitmap and shown in the preview,
                // so both refer to it.
                edit_image_activity.editedBitmap = croppedBitmap
                second.editBinding.img.setImageBitmap(croppedBitmap)
                // Closed only after the bitmap has been stored and shown.
                third.dismiss()
            }
        }
    }
}
