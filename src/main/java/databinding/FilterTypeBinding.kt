/*
 * Inflates the filter dialog's layout and collects its four check boxes, so the dialog can read
 * and set each Filter_Type bit. For example, with images and GIFs checked, the bits add up to 1 +
 * 4 = 5.
 */
package databinding

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import com.RensaZo.R

/**
 * View binding of the filter dialog (layout dialog_filter_type): one check per Filter_Type bit,
 * 1 images, 2 videos, 4 GIFs, 8 SVGs.
 */
class FilterTypeBinding(
    val root: LinearLayout,
    val filter1Check: CheckBox,
    val filter2Check: CheckBox,
    val filter4Check: CheckBox,
    val filter8Check: CheckBox,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): FilterTypeBinding {
            // Inflated with a null parent, as dialog content usually is. As a result, the layout
            // params declared on the layout's root are not applied.
            val root = inflater.inflate(R.layout.dialog_filter_type, null, false) as LinearLayout
            return FilterTypeBinding(
                root, root.findViewById(R.id.filterImages), root.findViewById(R.id.filterVideos),
                root.findViewById(R.id.filterGifs), root.findViewById(R.id.filterSvgs),
            )
        }
    }
}
