package com.RensaZo.editImg.filter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.RensaZo.R
import com.google.android.material.tabs.TabLayout

/** Binding of layout image_filter: the image, the tabs and pager of the two fragments, cancel and OK. */
class FilterBinding(
    val root: LinearLayout,
    val imageView: AppCompatImageView,
    val tabs: TabLayout,
    val viewPager: ViewPager,
    val cancel: Button,
    val ok: Button,
) {
    companion object {
        fun bind(view: View) = FilterBinding(
            view as LinearLayout,
            view.findViewById(R.id.filter_image),
            view.findViewById(R.id.filter_tabs),
            view.findViewById(R.id.filter_pager),
            view.findViewById(R.id.filter_cancel),
            view.findViewById(R.id.filter_ok),
        )
    }
}
