/*
 * Handles a button click on a PromptDialog. Kind 0 runs the prompt's callback. Any other kind only
 * logs the alb_mid_dialog_skip analytics event, creating the shared analytics instance first if it
 * does not exist yet. Neither the dialog nor which is read.
 */
package actions

import android.content.DialogInterface
import analytics.AnalyticsHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

class DialogClickListener(
    private val prompt: PromptDialog,
    private val kind: Int,
):DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int){
        when (kind) {
            0 -> {
                prompt.callback.invoke()
            }
            else -> {
                if (AnalyticsHolder.instance == null) {
                    synchronized(AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            val firebaseApp = FirebaseApp.getInstance()
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                        }
                    }
                }
                val analytics = AnalyticsHolder.instance
                analytics!!.logEvent("alb_mid_dialog_skip", null)
            }
        }
    }
}
