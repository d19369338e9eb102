/*
 * Holds either dialog's views in one type: each secondary constructor fills only its own group of
 * lateinit fields and passes root to the private one.
 */
package dialogbindings

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView

/**
 * The views of the album screen's two dialogs: the exit dialog (layout 0x7f0d0045, kind 21:
 * confirm, cancel and the native ad container) and the view-type dialog (layout 0x7f0d005f,
 * kind 23: the radio group with grid and list).
 */
class AdjustBinding private constructor(val root: View) {
    /**
     * Filled by the RelativeLayout constructor; on a binding built by the other constructor these
     * stay unset and reading them throws UninitializedPropertyAccessException.
     */
    lateinit var confirmLayout: LinearLayout
    lateinit var cancelLayout: LinearLayout
    lateinit var adLayout: LinearLayout
    /**
     * Filled by the ScrollView constructor; on an exit-dialog binding these three stay unset and
     * throw when read.
     */
    lateinit var radioGroup: RadioGroup
    lateinit var firstRadio: RadioButton
    lateinit var secondRadio: RadioButton

    constructor(root: RelativeLayout, confirmLayout: LinearLayout, cancelLayout: LinearLayout, adLayout: LinearLayout, kind: Int) : this(root) {
        this.confirmLayout = confirmLayout
        this.cancelLayout = cancelLayout
        this.adLayout = adLayout
    }

    constructor(root: ScrollView, radioGroup: RadioGroup, firstRadio: RadioButton, secondRadio: RadioButton, kind: Int) : this(root) {
        this.radioGroup = radioGroup
        this.firstRadio = firstRadio
        this.secondRadio = secondRadio
    }
}
