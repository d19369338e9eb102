package bindings

import android.view.View
import android.widget.TextView
import com.RensaZo.R
import com.google.android.material.textfield.TextInputEditText

/** The views of the new-folder dialog (layout dialog_new_folder). */
class NewFolderBinding(val root: View) {
    val folderName: TextInputEditText = root.findViewById(R.id.folder_name)
    val txtError: TextView = root.findViewById(R.id.folder_error)
}
