package cropdialog

import android.widget.LinearLayout
import com.canhub.cropper.CropImageView

/** Binding of the crop dialog (layout 0x7f0d0107): the cropper's view and the close and save buttons. */
class CropDialogBinding(val root: LinearLayout, val cropImageView: CropImageView, val close: LinearLayout, val save: LinearLayout)
