/*
 * Hides a screen's ad area when its ad fails. A loaded ad changes nothing.
 */
package listeners

import android.app.Activity
import android.view.View
import com.RensaZo.R
import nativead.NativeListener

/**
 * The ad callbacks of three screens, by kind: 1 the preview banner, 2 the search banner, 3 the
 * story native ad. When no ad comes, the screen's ad area is hidden: the banner container (the
 * view 2131362009 of each layout) or the story's ad card.
 */
class AdLoadListener(private val activity: Activity, private val kind: Int) : NativeListener {

    override fun onAdFailed() {
        // Kind 3 hides the story's ad card. Every other kind, including 1 and 2, hides the banner
        // container.
        when (kind) {
            // When the layout has no such view, findViewById gives null and nothing is hidden.
            3 -> activity.findViewById<View>(R.id.cardAds)?.visibility = View.GONE
            else -> activity.findViewById<View>(2131362009)?.visibility = View.GONE
        }
    }

    override fun onAdLoaded() {}
}
