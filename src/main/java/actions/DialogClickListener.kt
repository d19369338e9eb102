package actions

import android.content.DialogInterface
import com.google.firebase.analytics.FirebaseAnalytics

class DialogClickListener(
    private val activity: PromptDialog,
    private val kind: Int,
):DialogInterface.OnClickListener{
    /**
     * Kind 0 runs the dialog's callback. Any other kind only logs the skip event.
     */
    override fun onClick(dialog: DialogInterface?, which: Int){
        when (kind) {
            0 -> {
                val activity = activity;
                activity.callback.invoke()
            }
            else -> {
                if (j6.a_2.a == null) {
                    synchronized(j6.a_2.b) {
                        if (j6.a_2.a == null) {
                            val firebaseApp = d6.g_2.c()
                            firebaseApp.a()
                            j6.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a)
                        }
                    }
                }
                val analytics = j6.a_2.a
                analytics!!.a.f(null, null, "alb_mid_dialog_skip", false)
            }
        }
    }
}
