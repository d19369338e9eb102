package com.google.android.material.timepicker

import android.app.Activity
import android.view.View

/** Start actions of animations, by kind. 9: the preview's bottom area (2131362295) shows before it fades. */
class e(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as Activity).findViewById<View>(2131362295).visibility = View.VISIBLE
            else -> {}
        }
    }
}
