/*
 * Closes the copy screen once its job reports the destination folder. The activity's dialog, if it
 * has one, is dismissed before the activity finishes.
 */
package com.facebook.login

import com.RensaZo.Activities.copy_activity

/**
 * Kind 3: the end of the copy screen's job, given the destination folder: the screen closes
 * (app.dispatch2.LambdaDispatch kind 14 does the same).
 */
class t_2(private val kind: Int, private val items: ArrayList<*>, private val activity: copy_activity) : (String) -> Unit {
    override fun invoke(destination: String) {
        // Dismissed before finish so the dialog window is not left attached to a finishing
        // activity.
        activity.dialog?.dismiss()
        activity.finish()
    }
}
