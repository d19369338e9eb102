package com.google.android.material.timepicker

import android.view.View
import com.RensaZo.Activities.preview_activity

/** Start actions of animations, by kind. 9: the preview's bottom area shows before it fades. */
class e(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as preview_activity).getBinding().controlsLayout.visibility = View.VISIBLE
            else -> {}
        }
    }
}
