/*
 * Shows an app-open ad through AdInitializer's shared state.
 */
package prompts

import android.app.Activity
import app.dorvoto.AdInitializer

/** Ad prompts of the screens. */
object DateUtils {
    /** Shows a loaded app-open ad over the activity, if the app-open units loaded one. */
    fun showAppOpenAd(activity: Activity) {
        // With no state yet, the call does nothing.
        AdInitializer.appOpenState?.show(activity)
    }
}
