package databinding

import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of the slideshow options dialog, of the media grid (layout dialog_slideshow_dark,
 * layout 0) and of the preview (dialog_slideshow, layout 1).
 */
class SlideshowDialogBinding(
    val root: CoordinatorLayout,
    val cancel: LinearLayout,
    val start: LinearLayout,
    val intervalInput: TextInputEditText,
    val animationSpinner: Spinner,
    val loopCheckBox: SwitchCompat,
    val intervalLayout: TextInputLayout,
    val layout: Int,
)
