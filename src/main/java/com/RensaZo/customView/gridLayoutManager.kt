/*
 * GridLayoutManager with predictive item animations turned off; its two constructors pass the
 * XML-inflation and code-construction arguments to the base class unchanged.
 */
package com.RensaZo.customView

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

open class gridLayoutManager : GridLayoutManager {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

}
