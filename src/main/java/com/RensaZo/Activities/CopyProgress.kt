package com.RensaZo.Activities

/** The copy screen's progress dialog, until the copy screen (copy_activity.dialog) joins the build. */
val StorageAccessActivity.dialog: androidx.appcompat.app.AlertDialog? get() = null
