package app.dialogs

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import callbacks.NoArgCallback
import com.RensaZo.Activities.StorageAccessActivity
import com.bumptech.glide.Glide
import com.ironsource.sdk.mediation.R
import core.AppUtils
import fileops.StorageUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The dialog is built and shown during construction. type decides the layout, message, images and
 * title.
 */
class ImageChoiceDialog(activity: StorageAccessActivity, type: AppUtils, val callback: NoArgCallback) {

    val dialog : AlertDialog

    init {
        // OpenDCIM gets its own layout with two image views. Every other type shares the layout
        // with a single image.
        val view = activity.layoutInflater.inflate(if (type == AccessRequest.OpenDCIM) 2131558496 else 2131558497, null)
        val glideRequest = Glide.with(activity.applicationContext)
        val options = DrawableTransitionOptions.withCrossFade()
        // The fixed requests are compared with ==, while OpenDocumentTreeSDK30 is matched by type
        // because each instance carries its own path. Any other type gets only the default title.
        val title = when {
            type == AccessRequest.OpenFolder -> {
                view.findViewById<TextView>(2131362879).setText(2131951799)
                glideRequest.load(2131231124).transition(options)
                    .into(view.findViewById<ImageView>(2131362878))
                2131951798
            }
            type == AccessRequest.OpenDCIM -> {
                glideRequest.load(2131231122).transition(options).into(view.findViewById<ImageView>(2131362875))
                glideRequest.load(2131231125).transition(options).into(view.findViewById<ImageView>(2131362876))
                2131951798
            }
            type is OpenDocumentTreeSDK30 -> {
                // The path is shown in readable form inside a string parsed as HTML, so markup in
                // it is rendered.
                view.findViewById<TextView>(2131362879).setText(Html.fromHtml(activity.getString(2131951795, StorageUtils.getHumanReadablePath(activity, type.path))))
                glideRequest.load(2131231126).transition(options).into(view.findViewById<ImageView>(2131362878))
                // Tapping the image closes the dialog and runs the callback.
                view.findViewById<ImageView>(2131362878).setOnClickListener(DialogDismissClickListener(this, 0))
                2131951794
            }
            type == AccessRequest.OpenZip -> {
                view.findViewById<TextView>(2131362879).setText(Html.fromHtml(activity.getString(2131951792)))
                glideRequest.load(2131231123).transition(options).into(view.findViewById<ImageView>(2131362878))
                view.findViewById<ImageView>(2131362878).setOnClickListener(DialogDismissClickListener(this, 1))
                2131951794
            }
            else -> 2131951798
        }
        // dialog is assigned before show(), so any click reaching DialogDismissClickListener
        // already sees it.
        dialog = AlertDialog.Builder(activity, 2132018359).setView(view).setTitle(title)
            .setPositiveButton(R.string.ok, com.applovin.impl.mediation.debugger.DialogClickListener(this, 8))
            .setOnCancelListener(ControlClickListener()).create()
        dialog.show()
    }

}
