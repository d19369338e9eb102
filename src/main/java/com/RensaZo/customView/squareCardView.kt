/*
 * CardView measured with its width spec also used as the height spec, so an exact width gives an
 * equal height.
 */
package com.RensaZo.customView

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

class squareCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
