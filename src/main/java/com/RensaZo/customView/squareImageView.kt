/*
 * Image view that passes its width spec as the height spec too, so an exact width yields a square
 * view.
 */
package com.RensaZo.customView

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class squareImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
