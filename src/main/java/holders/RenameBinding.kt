package holders

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

/** The rename dialog's views (layout 0x7f0d005d, kind 22): the name, the extension and the message line. */
class RenameBinding(
    val root: LinearLayout,
    val extensionEdittext: TextInputEditText,
    val renameEdittext: TextInputEditText,
    val messageText: TextView,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)
