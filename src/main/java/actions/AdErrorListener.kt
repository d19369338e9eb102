/*
 * Hides a failed ad's slot: kind 0 in the album screen, other kinds in the exit dialog; a
 * successful load changes nothing.
 */
package actions

import banner.AdListener
import android.view.View
import com.RensaZo.Activities.album_activity
import nativead.NativeListener

class AdErrorListener(val activity: album_activity, private val kind: Int) : AdListener, NativeListener {

    override fun onAdFailed() {
        if (kind == 0) {
            val binding = activity.binding
            binding.adLayout.setVisibility(View.GONE)
        } else {
            // The exit dialog binding must be set before a failure reaches this kind.
            val exitBinding = activity.exitDialogBinding!!
            exitBinding.adLayout.setVisibility(View.GONE)
        }
    }

    override fun onAdLoaded() {
    }
}
