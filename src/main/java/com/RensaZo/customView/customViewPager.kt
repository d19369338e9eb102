/*
 * ViewPager whose interception and touch handling swallow any Exception thrown by the base class
 * and answer false, so the event is neither intercepted nor consumed instead of the exception
 * propagating.
 */
package com.RensaZo.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class customViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }
}
