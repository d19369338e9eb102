/*
 * Shows an explanatory dialog for a storage access request, choosing the layout, message, images
 * and title from the AccessKind it receives. Images load through Glide with a cross-fade. For the
 * document-tree and zip kinds, tapping the image dismisses the dialog and runs the callback
 * through DialogDismissClickListener. The dialog is built and shown during construction and stays
 * reachable through the dialog field.
 */
package app.dialogs

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import callbacks.NoArgCallback
import com.RensaZo.Activities.StorageAccessActivity
import com.bumptech.glide.Glide
import com.RensaZo.R
import core.AccessKind
import fileops.StorageUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageChoiceDialog(activity: StorageAccessActivity, type: AccessKind, val callback: NoArgCallback) {

    val dialog : AlertDialog

    init {
        // Only the DCIM kind uses its own layout, which has two image slots; every other kind,
        // including unmatched ones, uses the guide layout.
        val view = activity.layoutInflater.inflate(if (type == AccessRequest.OpenDCIM) R.layout.dialog_access_dcim else R.layout.dialog_access_guide, null)
        val glideRequest = Glide.with(activity.applicationContext)
        val options = DrawableTransitionOptions.withCrossFade()
        // Each branch fills the inflated view and yields the title resource; unmatched kinds keep
        // the layout's default message and image and get access_title.
        val title = when {
            type == AccessRequest.OpenFolder -> {
                view.findViewById<TextView>(R.id.access_message).setText(R.string.access_volume_message)
                glideRequest.load(R.drawable.access_picture_volume).transition(options)
                    .into(view.findViewById<ImageView>(R.id.access_image))
                R.string.access_title
            }
            type == AccessRequest.OpenDCIM -> {
                glideRequest.load(R.drawable.access_picture_dcim).transition(options).into(view.findViewById<ImageView>(R.id.access_image_first))
                glideRequest.load(R.drawable.access_picture_dcim_select).transition(options).into(view.findViewById<ImageView>(R.id.access_image_second))
                R.string.access_title
            }
            type is OpenDocumentTreeSDK30 -> {
                // The path is turned into a readable form and inserted into the message string,
                // which is then parsed as HTML.
                view.findViewById<TextView>(R.id.access_message).setText(Html.fromHtml(activity.getString(R.string.access_folder_message, StorageUtils.getHumanReadablePath(activity, type.path))))
                glideRequest.load(R.drawable.access_picture_folder_select).transition(options).into(view.findViewById<ImageView>(R.id.access_image))
                // The listener captures this before the dialog field is assigned below; taps can
                // only arrive after show, by which time the field is set.
                view.findViewById<ImageView>(R.id.access_image).setOnClickListener(DialogDismissClickListener(this, 0))
                R.string.access_folder_title
            }
            type == AccessRequest.OpenZip -> {
                view.findViewById<TextView>(R.id.access_message).setText(Html.fromHtml(activity.getString(R.string.access_zip_message)))
                glideRequest.load(R.drawable.access_picture_zip).transition(options).into(view.findViewById<ImageView>(R.id.access_image))
                view.findViewById<ImageView>(R.id.access_image).setOnClickListener(DialogDismissClickListener(this, 1))
                R.string.access_folder_title
            }
            else -> R.string.access_title
        }
        dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(view).setTitle(title)
            .setPositiveButton(R.string.ok, com.applovin.impl.mediation.debugger.DialogClickListener(this, 8))
            .setOnCancelListener(AccessCancelListener()).create()
        dialog.show()
    }

}
